/*
 * Three nullable text fields, referenced through UserInformationInfo.item.
 */
package com.garvovex.edit.music.bean

class UserInformationItemInfo {

    var scene : String? = null
    var objective : String? = null
    var information : String? = null
}
