/*
 * Runs the home screen: a pager with one tab per noise maker, a collapsing header whose title,
 * cover image and scrim colour follow the selected page, an options menu that opens other screens,
 * and the ad and rating prompts. onCreate sets the layout and starts the ad SDK picked by
 * AdConfig.adMode, with a callback that loads the interstitial and calls configureAds. It then
 * builds the tabs and starts AppRate monitoring. onResume starts the SDK again, with a callback
 * that shows the interstitial. Every subscription from configureAds goes into the shared
 * disposables, which onDestroy disposes, and a premium result with request code 931 can rebuild
 * the tabs.
 */
package com.fensavo.android.fram.presentation.home.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fensavo.android.mellenex.MellenexAppApplication
import com.fensavo.android.mellenex.R
import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.fram.data.config.logAnalyticsEvent
import com.fensavo.android.fram.data.killerFeature.KillerFeatureApi
import com.fensavo.android.fram.domain.analytics.event.AboutMenuClickEvent
import com.fensavo.android.fram.domain.analytics.event.FavoritesMenuClickEvent
import com.fensavo.android.fram.domain.analytics.event.HowToShareMenuClickEvent
import com.fensavo.android.fram.domain.analytics.event.NoiseMakerSelectedEvent
import com.fensavo.android.fram.domain.analytics.event.PremiumMenuClickEvent
import com.fensavo.android.fram.domain.analytics.event.RateMenuClickEvent
import com.fensavo.android.fram.domain.analytics.event.ShareAppMenuClickEvent
import com.fensavo.android.fram.domain.analytics.event.SuggestAudioMenuClickEvent
import com.fensavo.android.fram.domain.fetchCandidate.CandidateLoader
import com.fensavo.android.fram.domain.fetchCandidate.FixedSkuFilter
import com.fensavo.android.fram.domain.fetchCandidate.model.NoiseMaker
import com.fensavo.android.fram.domain.killerFeature.AdConfig
import com.fensavo.android.fram.domain.killerFeature.AdMode
import com.fensavo.android.fram.domain.killerFeature.AppMode
import com.fensavo.android.fram.domain.rate.UserDislikeAppState
import com.fensavo.android.fram.presentation.about.AboutActivity
import com.fensavo.android.fram.presentation.ad.MaxSdkManager
import com.fensavo.android.fram.presentation.ad.MoPubSdkManager
import com.fensavo.android.fram.presentation.ad.interstitial.HomeInterstitial
import com.fensavo.android.fram.presentation.base.BaseActivity
import com.fensavo.android.fram.presentation.common.pager.PageSelectedListener
import com.fensavo.android.fram.presentation.favorites.FavoritesActivity
import com.fensavo.android.fram.presentation.home.adapter.NoiseMakerPagerAdapter
import com.fensavo.android.fram.presentation.howToShare.HowToShareActivity
import com.fensavo.android.fram.presentation.premium.PremiumActivity
import com.fensavo.android.fram.presentation.search.SearchActivity
import com.fensavo.android.fram.presentation.suggestAudio.SuggestAudioActivity
import com.fensavo.android.fram.presentation.util.ActivityResultHandler
import com.fensavo.android.fram.presentation.util.BlockableAppBarLayoutBehavior
import com.fensavo.android.fram.presentation.util.hide
import com.fensavo.android.fram.presentation.util.logError
import com.fensavo.android.fram.presentation.util.openPlayStorePage
import com.fensavo.android.fram.presentation.util.show

import hotchemi.android.rate.AppRate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Field
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : BaseActivity() {

    /**
     * Created on first access, which may come from an SDK callback or from showInterstitial; the
     * same instance is used for loading and showing.
     */
    val homeInterstitial: HomeInterstitial by lazy { HomeInterstitial(this) }

    /**
     * Runs on every return to the foreground, so the SDK manager's initialize is called again each
     * time; this callback shows the interstitial with an empty completion lambda and then
     * reapplies configureAds.
     */
    override fun onResume() {
        super.onResume()
        Log.e("POTATO", "onResume()")

        val adCallback: () -> Unit = {
            homeInterstitial.show {}
            configureAds(this@MainActivity)
        }

        // Only MOPUB selects the MoPub manager; every other adMode value goes to the Max manager.
        if (AdConfig.adMode == AdMode.MOPUB) {
            MoPubSdkManager.initialize(this@MainActivity, adCallback)
        } else {
            MaxSdkManager.initialize(this@MainActivity, adCallback)
        }
    }

    /**
     * Holds the killer-feature subscriptions that configureAds adds; after onDestroy disposes it,
     * RxJava's CompositeDisposable disposes anything added later straight away.
     */
    val disposables = CompositeDisposable()

    /**
     * Guards showRateDialog so that it runs once per activity instance; atomic, so if two calls
     * race, only one of them proceeds.
     */
    val rateChecked = AtomicBoolean(false)
    val candidateLoader = CandidateLoader()
    /**
     * Null until setupTabs first runs; each later call to setupTabs replaces it with a new
     * adapter.
     */
    var pagerAdapter: NoiseMakerPagerAdapter? = null

    /**
     * Finds AppRate's static singleton through reflection; with an instance it shows the custom
     * thumbs dialog, otherwise it hands off to AppRate's own conditional dialog.
     */
    fun showRateDialog(isPlayStoreReviewEnabled: Boolean) {
        // getAndSet returns the old value: the first call sees false and stores true, and every
        // later call sees true and returns.
        if (rateChecked.getAndSet(true)) {
            return // Ensure the rate dialog is only handled once per activity instance.
        }

        try {
            // Access AppRate class reflection to get the static field 'singleton' (singleton instance)
            val appRateClass = AppRate::class.java
            // Throws NoSuchFieldException if AppRate has no field by that name, which lands in the
            // catch block and falls back to the library dialog.
            val instanceField: Field = appRateClass.getDeclaredField("singleton") // Get the static field
            instanceField.isAccessible = true // Make it accessible

            if (instanceField.isAccessible) {
                // Retrieve the current instance of AppRate
                val appRate = instanceField.get(null) as? AppRate

                // If the instance is not null, proceed to show satisfaction dialog
                appRate?.let {
                    showSatisfactionDialog(it, isPlayStoreReviewEnabled)
                } ?: run {
                    // Otherwise let AppRate handle the dialog itself
                    AppRate.showRateDialogIfMeetsConditions(this)
                }
            }
        } catch (e: Exception) {
            // Log any errors that occur during reflection
            Log.e("SONSP", "Error accessing field via reflection", e)
            // On any reflection error this logs to logcat and to Crashlytics, using a placeholder
            // when the exception has no message, and records the exception before falling back.
            Log.e("CW", "Error accessing field via reflection")
            FirebaseCrashlytics.getInstance().log("Error accessing field via reflection")
            FirebaseCrashlytics.getInstance().log(e.message ?: "no_message_for_exception")
            FirebaseCrashlytics.getInstance().recordException(e)

            // Fall back to AppRate's own dialog handling
            AppRate.showRateDialogIfMeetsConditions(this)
        }
    }

    /**
     * Shows the dialog only when AppRate's own conditions pass and no stored dislike exists; each
     * thumb button gets the dialog it belongs to.
     */
    fun showSatisfactionDialog(appRate: AppRate, isPlayStoreReviewEnabled: Boolean) {
        // Check if the rate should be shown; if not, return early.
        if (!appRate.shouldShowRateDialog()) {
            return
        }

        // Check if the user has disliked the app before. If yes, skip showing the satisfaction dialog.
        val userDislikeAppState =
            ServiceLocator.get().storage().get(
                UserDislikeAppState.KEY,
                UserDislikeAppState::class
            ) as UserDislikeAppState?
        if (userDislikeAppState != null && userDislikeAppState.dislike) {
            Log.e("POTATO", "User dislike app != null")
            return
        }

        // Retrieve the main layout to inflate the view; return early if the layout is null.
        val mainLayout = findViewById<FrameLayout>(R.id.main_layout) ?: return

        // Inflate the custom dialog layout (dialog_app_satisfaction) into a view.
        val view: View = layoutInflater.inflate(
            R.layout.dialog_app_satisfaction,
            mainLayout,
            false
        )
        // Create an AlertDialog using the custom layout.
        val ratingDialog = AlertDialog.Builder(this)
            .setView(view)
            .show()

        // Set up the thumb-down (dislike) button, which receives the dialog.
        val thumbDownButton = view.findViewById<ImageButton>(R.id.thumb_down_button)
        thumbDownButton.setOnClickListener(ThumbDownClickListener(ratingDialog))

        // Set up the thumb-up (like) button, which receives the dialog, the activity,
        // the AppRate instance and whether the Play Store review is enabled.
        val thumbUpButton = view.findViewById<ImageButton>(R.id.thumb_up_button)
        thumbUpButton.setOnClickListener(
            ThumbUpClickListener(
                ratingDialog,
                this,
                appRate,
                isPlayStoreReviewEnabled
            )
        )
    }

    /**
     * Members shared by every MainActivity instance.
     */
    companion object {
        /**
         * Exposed as a static field; showInterstitialIfDue reads it.
         */
        @JvmField
        var interstitialCounter = 0

        /**
         * Hides the more-sounds button, shows or hides the bottom layout from AdConfig, wires the
         * remove-ads button and fetches the killer-feature config; each call adds one more
         * subscription to the activity's disposables.
         */
        @JvmStatic
        fun configureAds(activity: MainActivity) {
            Log.e("POTATO", "Configure Remvoe Ads Called")
            val moreSoundsButton =
                activity.findViewById<Button>(R.id.home_more_sounds_button)
            moreSoundsButton?.hide()

            if (AdConfig.bottomLayoutVisible) {
                activity.findViewById<ConstraintLayout>(R.id.bottom_layout)?.show()
            } else {
                activity.findViewById<ConstraintLayout>(R.id.bottom_layout)?.hide()
            }

            val btnRemoveAds = activity.findViewById<Button>(R.id.home_remove_ads_button)
            btnRemoveAds?.setOnClickListener(RemoveAdsClickListener(activity))

            // Fetch the killer feature config in the background and handle the result on the main thread.
            activity.disposables.add(KillerFeatureApi.getInstance().fetchKillerFeature(
                (ServiceLocator.get() as MellenexAppApplication).killerFeatureUrlProvider.configUrl
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    KillerFeatureSuccessConsumer(activity),
                    KillerFeatureErrorConsumer(activity)
                ))
        }
    }

    /**
     * Schedule: counter values 5, 10 and 15, then every multiple of 4 above 15. For example, 12 is
     * a multiple of 4 but not above 15, so nothing is shown; 20 shows an interstitial.
     */
    fun showInterstitialIfDue() {
        when (interstitialCounter) {
            5, 10, 15 -> showInterstitial()
            else -> {
                if (interstitialCounter % 4 == 0 && interstitialCounter > 15) {
                    showInterstitial()
                }
            }
        }
    }

    /**
     * Builds or rebuilds the pager and tabs from the provider's noise makers after FixedSkuFilter;
     * it is called from onCreate and again after a premium result asks for a reload.
     */
    fun setupTabs() {
        val fixedNoiseMakers =
            (ServiceLocator.get() as MellenexAppApplication).noiseMakerProvider.noiseMakers.toTypedArray()
        // No scheduler is given, so the filter runs and blockingGet waits on the calling thread,
        // which is the main thread in both callers.
        val noiseMakers = Observable.fromArray(*fixedNoiseMakers).filter(FixedSkuFilter.instance)
            .toList()
            .blockingGet()

        // With fewer than two noise makers there are no tabs to show, so the toolbar margins are
        // cleared here and the tab layout is hidden at the end.
        if (noiseMakers.size < 2) {
            // Not null-checked, so the layout must contain the toolbar.
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            if (toolbar.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0) // left, top, right, bottom
                toolbar.requestLayout()
            }
        }

        val adapter = NoiseMakerPagerAdapter(noiseMakers, supportFragmentManager)
        pagerAdapter = adapter

        val viewPager = findViewById<ViewPager>(R.id.home_tabs_viewpager)
        // Keeps up to 15 pages on each side of the current one alive instead of recreating their
        // fragments.
        viewPager?.offscreenPageLimit = 15
        viewPager?.adapter = adapter
        // Needed because setupTabs can run again; without it each rebuild would add another
        // listener and update the header more than once per swipe.
        viewPager?.clearOnPageChangeListeners()
        viewPager?.addOnPageChangeListener(PageSelectedListener { position: Int ->
            updateHeader(adapter.noiseMakers[position])
            adapter.currentPosition = position
        })

        // setupWithViewPager creates one tab per adapter page and keeps the selection in sync with
        // the pager.
        findViewById<TabLayout>(R.id.home_tabs_tab_layout)?.setupWithViewPager(viewPager)

        // The page listener fires only on changes, so the first page's header is set by hand; this
        // needs at least one noise maker to survive the filter.
        updateHeader(adapter.noiseMakers[0])

        if (noiseMakers.size < 2) {
            findViewById<TabLayout>(R.id.home_tabs_tab_layout)?.hide()
        }
    }

    /**
     * Tracks the selection, sets both toolbar and activity titles, loads the cover image and
     * animates the scrim toward the noise maker's colour.
     */
    fun updateHeader(noiseMaker: NoiseMaker) {
        NoiseMakerSelectedEvent(noiseMaker.name).track()

        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.title = noiseMaker.name
        }

        title = noiseMaker.name

        val coverImageView = findViewById<ImageView>(R.id.cover_image)

        val uri: Uri = Uri.parse(
            (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    "app.soundboard.example" + "/" +
                    resources.getResourceTypeName(noiseMaker.imageRes) + "/" +

                    resources.getResourceEntryName(noiseMaker.imageRes))
        )
        Log.e("POTATO", "URI STRING = " + uri)

        val requestBuilder = Glide.with(this)
            .load(noiseMaker.imageRes)
        // Cross-fade the cover image over 300 ms.
        val crossFade = DrawableTransitionOptions.withCrossFade(300)
        // Uses center-crop, caches all variants on disk and skips the memory cache, so revisiting
        // a page reloads the image from the disk cache.
        requestBuilder.transition(crossFade)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
            )
            .into(coverImageView)

        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        // The current scrim colour is read only when the scrim is a ColorDrawable; it is the
        // animation's start value, so the colour blends from the previous page's colour.
        val currentColor = (collapsingToolbarLayout?.contentScrim as? ColorDrawable)?.color
        val scrimColor = ContextCompat.getColor(this@MainActivity, noiseMaker.colorRes)
        // Interpolates ARGB over 250 ms; the update listener applies each frame's colour to the
        // activity.
        ValueAnimator.ofObject(ArgbEvaluator(), currentColor, scrimColor).apply {
            duration = 250
            addUpdateListener(ScrimColorUpdateListener(this@MainActivity))
            start()
        }
    }

    /**
     * Uses the same adMode split as initialization, so the interstitial goes through the manager
     * of the SDK that was started.
     */
    fun showInterstitial() {
        if (AdConfig.adMode == AdMode.MOPUB) {
            MoPubSdkManager.safeDisplayInterstitial(this, homeInterstitial)
        } else {
            MaxSdkManager.safeDisplayInterstitial(this, homeInterstitial)
        }
    }

    /**
     * Request code 931 matches the premium launch in onOptionsItemSelected; every other code goes
     * to ActivityResultHandler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            931 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null intent returns here; a missing extra counts as false, so only
                    // RESULT_OK with the flag set to true rebuilds the tabs.
                    val forceReload = data?.getBooleanExtra("FORCE_RELOAD_CANDIDATES", false) ?: return

                    if (forceReload) {
                        setupTabs()
                    }
                }
            }
            else -> ActivityResultHandler.handle(this, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("POTATO", "onCreate()")
        // Must come before any findViewById below, including the calls inside setupTabs.
        setContentView(R.layout.activity_main)

        // Unlike the onResume callback, this one only loads the interstitial, so the ad is loaded
        // on first launch and shown on later resumes.
        val adCallback: () -> Unit = {
            homeInterstitial.load()
            configureAds(this@MainActivity)
        }

        if (AdConfig.adMode == AdMode.MOPUB) {
            MoPubSdkManager.initialize(this@MainActivity, adCallback)
        } else {
            MaxSdkManager.initialize(this@MainActivity, adCallback)
        }


        // Set before setupTabs so that updateHeader's titles apply to the action bar toolbar.
        setSupportActionBar(findViewById(R.id.toolbar))

        ServiceLocator.get()
        setupTabs()
        // Configures AppRate with no minimum install days, 3 launches and a remind interval of 2,
        // plus a later button; monitor() counts this launch toward those thresholds.
        val rate = AppRate.with(this)
        rate.setInstallDays(0)
        rate.setLaunchTimes(3)
        rate.setRemindInterval(2)
        rate.setShowLaterButton(true)

        rate.setOnClickButtonListener(
            RateDialogButtonListener
        )
        rate.monitor()

        // In ALT mode the app bar collapses without animation and its scrolling is turned off; the
        // casts throw unless the params are CoordinatorLayout params with a
        // BlockableAppBarLayoutBehavior.
        when (AdConfig.appMode) {
            AppMode.ALT -> {
                println("Deactivating...")
                findViewById<AppBarLayout?>(R.id.fram_app_bar_layout)?.setExpanded(
                    false,
                    false
                )
                val params =
                    findViewById<AppBarLayout>(R.id.fram_app_bar_layout).layoutParams
                ((params as CoordinatorLayout.LayoutParams).behavior as BlockableAppBarLayoutBehavior)
                    .scrollEnabled = false
            }
            else -> Unit
        }

        findViewById<FloatingActionButton>(R.id.home_shuffle_fab)?.setOnClickListener(
            ShuffleClickListener(this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.home_menu,
            menu
        )

        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any killer-feature fetch still running, so its consumers do not touch this
        // destroyed activity.
        disposables.dispose()
    }

    /**
     * Dispatches on the item id; each branch tracks its analytics event before acting, and ids
     * that match no branch are passed to the superclass unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.home_menu_favorites) {
            FavoritesMenuClickEvent().track()
            startActivity(
                Intent(
                    this,
                    FavoritesActivity::class.java
                )
            )
        } else if (id == R.id.home_menu_about) {
            AboutMenuClickEvent().track()
            startActivity(
                Intent(
                    this,
                    AboutActivity::class.java
                )
            )
        } else if (id == R.id.home_menu_premium) {
            PremiumMenuClickEvent().track()
            // Launched for a result with 931 so that onActivityResult can rebuild the tabs when
            // premium asks for a reload.
            startActivityForResult(
                Intent(this,
                    PremiumActivity::class.java),
                931
            )
        } else if (id == R.id.home_menu_suggest_audio) {
            SuggestAudioMenuClickEvent().track()
            startActivity(
                Intent(this,
                    SuggestAudioActivity::class.java)
            )
        } else if (id == R.id.home_menu_rate) {
            RateMenuClickEvent().track()
            openPlayStorePage(packageName)
        } else if (id == R.id.home_menu_share) {
            HowToShareMenuClickEvent().track()
            val intent = Intent(
                this,
                HowToShareActivity::class.java
            )
            startActivity(intent)
        } else if (id == R.id.home_menu_share_app) {
            ShareAppMenuClickEvent().track()
            // startActivity throws when no installed app handles ACTION_SEND with text/plain; the
            // catch logs the error instead of crashing the menu.
            try {
                val sendIntent = Intent()
                    .setAction(Intent.ACTION_SEND)
                    .putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.share_string)
                    )
                    .setType("text/plain")
                startActivity(sendIntent)
            } catch (e: Exception) {
                logError("Error attempting to share", e)
            }
        } else if (id == R.id.home_menu_search) {
            logAnalyticsEvent("search_menu_click")
            startActivity(
                Intent(this,
                    SearchActivity::class.java)
            )
        }

        // Returns the superclass result even for the ids handled above.
        return super.onOptionsItemSelected(item)
    }
}
