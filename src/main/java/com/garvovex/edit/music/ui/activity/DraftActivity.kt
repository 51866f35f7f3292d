/*
 * Activity that shows a DraftFragment inside its act_container view and inflates its layout
 * through the generated view binding.
 */
package com.garvovex.edit.music.ui.activity

import androidx.fragment.app.FragmentTransaction
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityDraftBinding
import com.garvovex.edit.music.ui.fragment.DraftFragment

/*
 * 草稿箱
 * */
class DraftActivity : BaseAppCompatActivity<ActivityDraftBinding>() {
    override fun getBindings(): ActivityDraftBinding {
        return ActivityDraftBinding.inflate(layoutInflater)
    }

    /**
     * Each initViews call replaces whatever is in act_container with a new DraftFragment; commit
     * schedules the transaction rather than running it immediately.
     */
    override fun initViews() {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.act_container, DraftFragment())
        fragmentTransaction.commit()
    }
}
