/*
 * One page of commodities, as parsed from an items array.
 */
package com.ralvevio.bean

class RalveVioItemsBean(val items: List<RalveVioItemBean>)
