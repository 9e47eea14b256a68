/*
 * Row-tap callback like OnRecyclerItemClickListener with an extra integer status; CrashActivity
 * uses only the position.
 */
package com.galsatix.vpn.ui.activity

interface OnRecyclerItemStatusClickListener {
    fun onClick(position: Int, price: String, status: Int)
}
