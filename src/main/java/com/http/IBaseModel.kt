/*
 * Member-less marker that HttpResult implements to fit INetListenner<IBaseModel>.
 */
package com.http

interface IBaseModel
