/*
 * Wraps a blocking URL read and a Gson parse in an RxJava Single. The work runs on whichever
 * thread subscribes, unless the caller adds a scheduler. Network and parse failures reach the
 * subscriber as errors. getInstance returns the object itself.
 */
package com.fensavo.android.fram.data.killerFeature

import com.fensavo.android.fram.domain.killerFeature.KillerFeature
import com.google.gson.Gson
import io.reactivex.Single
import java.net.URL

object KillerFeatureApi {
    private val gson = Gson()

    fun getInstance() = this

    /** GETs the JSON at url on subscription and parses it. */
    fun fetchKillerFeature(url: String): Single<KillerFeature> =
        Single.fromCallable { gson.fromJson(URL(url).readText(), KillerFeature::class.java) }
}
