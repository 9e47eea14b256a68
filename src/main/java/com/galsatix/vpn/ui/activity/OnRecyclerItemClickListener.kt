/*
 * Callback for a tap on a recycler row, passing the row position and its price string.
 */
package com.galsatix.vpn.ui.activity

interface OnRecyclerItemClickListener {
    fun onClick(position: Int, price: String)
}
