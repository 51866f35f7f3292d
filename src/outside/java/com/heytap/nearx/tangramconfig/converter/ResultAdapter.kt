/*
 * Converts the raw results of a config query into the type the caller asked for. The default
 * adapter falls back to the query's default value when there are no results.
 */
package com.heytap.nearx.tangramconfig.converter

import com.heytap.nearx.tangramconfig.bean.QueryParams

interface ResultAdapter {
    fun <ResultT, ReturnT> adapt(queryParams: QueryParams, results: List<ResultT>?): ReturnT?

    companion object DefaultAdapterHolder {
        val defaultAdapter: ResultAdapter = object : ResultAdapter {
            override fun <ResultT, ReturnT> adapt(
                queryParams: QueryParams,
                results: List<ResultT>?
            ): ReturnT? {
                val finalResult = if (results.isNullOrEmpty()) {
                    // Empty results are replaced by the default value. For example, no results and
                    // a default of "x" give ["x"], and a String return type then yields "x".
                    asList(queryParams.defaultValue())
                } else {
                    results
                }

                // a list return type gets the whole result, anything else only its first entry
                return if (List::class.java == queryParams.returnType()) {
                    finalResult
                } else if (finalResult.isNullOrEmpty()) {
                    null
                } else {
                    finalResult[0]
                } as ReturnT
            }

            // A null stays null, a List is passed through unchanged, and any other value is
            // wrapped in a one-element list.
            private fun asList(any: Any?): List<Any>? {
                if (any == null) {
                    return null
                }
                if (any is List<*>) {
                    return any as List<Any>
                }
                return listOf(any)
            }
        }
    }
}
