/*
 * Takes one possibly null model; HttpHelper calls it on the main thread.
 */
package com.http

interface INetListenner<T> {
    fun onResult(model: T?)
}
