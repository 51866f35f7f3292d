/*
 * Expandable entry: a title, an expanded flag that starts false, and one detail item.
 */
package com.garvovex.edit.music.bean

class UserInformationInfo {

    var title : String? = null
    var expand : Boolean = false
    var item : UserInformationItemInfo? = null

}
