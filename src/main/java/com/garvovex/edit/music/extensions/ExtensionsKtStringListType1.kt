/*
 * Keeps the List<String> type information for Gson despite generic erasure.
 */
package com.garvovex.edit.music.extensions

import com.google.gson.reflect.TypeToken

class ExtensionsKtStringListType1 : TypeToken<List<String>>()
