/*
 * Shows a scrolling list whose entries come from a JSON file bundled in the app's assets, under a
 * title bar whose back action closes the screen. initViews first sets up the toolbar, then
 * attaches the adapter to the RecyclerView and registers a child-click listener for the R.id.more
 * view. It then reads the asset line by line into a single string. Gson parses that string into a
 * List<UserInformationInfo>, which is handed to the adapter.
 */
package com.garvovex.edit.music.ui.activity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.UserInformationInfo
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityUserInformationBinding
import com.garvovex.edit.music.ui.adapter.UserInformationAdapter
import com.garvovex.edit.music.ui.theme.setTitleBar
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class UserInformationActivity : BaseAppCompatActivity<ActivityUserInformationBinding>() {

    val mAdapter: UserInformationAdapter = UserInformationAdapter()

    override fun initViews() {
        this.binding.toolbar.setContent {
            setTitleBar(
                title = getString(R.string.about_garvovex),
                confirmVisible = false,
                navigationClick = { finish() }
            )
        }
        this.binding.recyclerView.adapter = this.mAdapter
        this.mAdapter.addOnItemChildClickListener(
            R.id.more,
            ItemClickListener(1)
        )
        val stringBuilder = StringBuilder()
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        // Stays null when the asset stream could not be obtained
        var json: String? = null

        try {
            // If opening or reading throws, the catch block still sets json to whatever lines were
            // appended before the failure.
            inputStream = resources.assets.open("user_information.json")
            if (inputStream != null) {
                inputStreamReader = InputStreamReader(inputStream)
                bufferedReader = BufferedReader(inputStreamReader)
                /* 声明这是字符串类型 */
                var tempString: String? = null
                /*调用readLine()方法每次读一行 然后不断循环*/
                while (bufferedReader.readLine().also { tempString = it } != null) {
                    stringBuilder.append(tempString)
                }
                json = stringBuilder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            json = stringBuilder.toString()
        } finally {
            /*关闭流*/
            inputStreamReader?.close()
            bufferedReader?.close()
            inputStream?.close()
        }
        // TypeToken keeps the List<UserInformationInfo> element type at runtime, which erasure
        // would otherwise lose. A null json yields a null list.
        val context = Gson().fromJson<List<UserInformationInfo>>(
            json,
            object : TypeToken<List<UserInformationInfo>>() {}.type
        ) as List<UserInformationInfo>?
        this.mAdapter.submitList(context)
    }

    override fun getBindings(): ActivityUserInformationBinding =
        ActivityUserInformationBinding.inflate(layoutInflater)
}
