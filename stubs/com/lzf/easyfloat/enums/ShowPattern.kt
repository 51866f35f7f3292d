// Stand-in for EasyFloat (not served): where a floating window shows.
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, ONLY_FOREGROUND, ONLY_BACKGROUND, ALL_TIME }
