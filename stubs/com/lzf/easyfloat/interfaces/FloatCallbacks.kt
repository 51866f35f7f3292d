// Stand-in for EasyFloat (not served): the block form of a floating window's callbacks; the app's blocks set none.
package com.lzf.easyfloat.interfaces

class FloatCallbacks {
    class Builder
}
