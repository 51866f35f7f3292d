/*
 * An exception that carries an HTTP status code along with its message.
 */
package com.garvovex.edit.music.manager

class AuthException(val httpCode: Int, message: String) : Exception(message)
