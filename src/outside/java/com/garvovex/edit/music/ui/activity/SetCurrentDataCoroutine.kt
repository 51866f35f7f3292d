/*
 * Filters the activity's full track list down to those whose path matches the search text, then
 * hands the result to the activity on the main thread. Matching uses an Aho-Corasick matcher whose
 * patterns are the individual characters of the search text.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.AhoCorasickMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetCurrentDataCoroutine(
    private val activity: LocalFileManagerActivity
   ,private val searchData:String
){


    suspend operator fun invoke(){
        val result=ArrayList<MusicInfo>()
        val matcher = AhoCorasickMatcher()
        activity.allData.forEach{
            val values=searchData.toList()
            val matched = ArrayList<AhoCorasickMatcher.Match>()
            matcher.addPatterns(values)
            matcher.buildFailureLinks()
            // A null path is searched as an empty string.
            matcher.findMatches(it.path?:"",matched)
            if(matched.isNotEmpty()){
                result.add(it)
            }
        }
        withContext(Dispatchers.Main) {
            activity.updateSearchResults(result)
        }

    }
}
