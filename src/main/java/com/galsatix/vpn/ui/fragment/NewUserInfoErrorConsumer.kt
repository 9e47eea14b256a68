/*
 * Ignores any error from the new-user-info request; nothing is logged or rethrown.
 */
package com.galsatix.vpn.ui.fragment

import io.reactivex.functions.Consumer

internal object NewUserInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
