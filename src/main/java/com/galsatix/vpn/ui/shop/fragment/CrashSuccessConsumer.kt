package com.galsatix.vpn.ui.shop.fragment

import android.util.Log
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.repository.UserRepository
import io.reactivex.functions.Consumer

/**
 * Keeps the user's coupons in UserRepository, where the shop picks the best one for a plan when
 * it is selected (getTheBestCrash).
 */
object CrashSuccessConsumer : Consumer<BaseMo<ArrayList<CrashMo>>> {
    override fun accept(mo: BaseMo<ArrayList<CrashMo>>) {
        if (mo.isSuccess) {
            UserRepository.updateCrashs(mo.data!!)
        } else {
            Log.e("tagUser", mo.toString())
        }
    }
}
