/*
 * Builds the home pager, with one NoiseMakerPageFragment for each NoiseMaker. Each fragment
 * receives only the noise maker id through its arguments and looks up its own clips. Arguments
 * survive the system recreating a fragment, which constructor parameters would not.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
package com.fensavo.android.fram.presentation.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensavo.android.fram.domain.fetchCandidate.model.NoiseMaker
import com.fensavo.android.fram.domain.sounds.audioClipsOf
import com.fensavo.android.fram.presentation.common.clips.AudioClipAdapter
import com.fensavo.android.mellenex.R

/** One page a noise maker, listing its clips. */
class NoiseMakerPagerAdapter(val noiseMakers: List<NoiseMaker>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Nothing in this class updates this value. ShuffleClickListener reads it as an index into
     * noiseMakers, so any code that changes pages must keep it in range.
     */
    var currentPosition = 0

    override fun getCount() = noiseMakers.size

    override fun getItem(position: Int): Fragment = NoiseMakerPageFragment().apply {
        arguments = Bundle().apply { putString(NoiseMakerPageFragment.NOISE_MAKER_ID, noiseMakers[position].id) }
    }

    override fun getPageTitle(position: Int) = noiseMakers[position].name
}

class NoiseMakerPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply {
            // Gives every page's list the clip_list id, which is the id that AppTest.clipList
            // looks lists up by.
            id = R.id.clip_list
            // Lets the list's scrolling reach the CoordinatorLayout, where
            // BlockableAppBarLayoutBehavior can allow or refuse it.
            isNestedScrollingEnabled = true
            adapter = AudioClipAdapter(requireActivity(), audioClipsOf(requireArguments().getString(NOISE_MAKER_ID)!!))
        }

    companion object {
        const val NOISE_MAKER_ID = "noise_maker_id"
    }
}
