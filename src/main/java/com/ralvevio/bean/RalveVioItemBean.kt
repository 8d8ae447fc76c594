/*
 * One commodity: its id string and display title.
 */
package com.ralvevio.bean

class RalveVioItemBean(val id: String, val title: String)
