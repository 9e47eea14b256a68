// Stands in for the AnyThink ad SDK's core types (com.anythink.core.api), which no registry
// serves. Only what the app's rewarded video uses.
package com.anythink.core.api

/** The ad that played: its placement and the user data the rewarded video was given. */
data class ATAdInfo(val placementId: String, val userId: String, val customData: String)

class AdError(val code: String, val desc: String) {
    fun printStackTrace() = "code:$code, desc:$desc"
}
