package org.dradanix.ioliya.base.net.exception

/**
 * A failed request as the app reports it: a code and a message for the user.
 */
class ServerException(val code: Int, val errMsg: String) : RuntimeException(errMsg)
