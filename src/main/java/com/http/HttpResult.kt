/*
 * Reply envelope of error code, optional message and optional typed payload.
 */
package com.http

class HttpResult<T>(val errcode: Int, val errmsg: String?, val data: T?) : IBaseModel
