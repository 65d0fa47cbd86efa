// Stand-in for the Play billing service, which is not served here. It answers unpaid: nothing is
// owned until a test's own call to grantForTest says so.
package com.fensavo.android.fram.billing

import android.util.Log

object BillingStandIn {
    private val owned = mutableSetOf<String>()

    fun isOwned(productId: String) = productId in owned

    /** Asks to buy productId; answers whether it is owned afterwards. */
    fun purchase(productId: String): Boolean {
        Log.i("Billing", "purchase $productId")
        return isOwned(productId)
    }

    fun grantForTest(productId: String) = owned.add(productId)

    fun resetForTest() = owned.clear()
}
