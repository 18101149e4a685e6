/*
 * Shows birthday pages in a tabbed pager, where two intent flags decide which pages appear, and
 * loads shared wording text for them. onCreate inflates the layout and calls init. init reads the
 * stored token, injects dependencies, builds the pages, wires the pager and tabs, creates the view
 * model, requests the wording and registers observers. Each wording response goes to both
 * fragments, and errors are shown as toasts.
 */
package id.co.gardetix.emhrmobile.activities.birthday

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.EventAdapter
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter
import id.co.gardetix.emhrmobile.fragments.MyBirthdayFragment
import id.co.gardetix.emhrmobile.fragments.OtherBirthdayFragment
import id.co.gardetix.emhrmobile.models.Event
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.BirthdayViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import javax.inject.Inject

class BirthdayActivity : BaseActivity(), View.OnClickListener{

    @Inject
    lateinit var service: Service

    private var birthdayViewModel: BirthdayViewModel? = null
    var viewPagerAdapter: ViewPagerAdapter? = null

    private var eventAdapter: EventAdapter? = null
    var myBirthdayFragment: MyBirthdayFragment? = null
    var otherBirthdayFragment: OtherBirthdayFragment? = null

    private fun getData() {
        birthdayViewModel?.getBirthdayWording(token)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        findViewById<TextView>(R.id.toolbar_title).text = "Birthday List"
        token = Hawk.get("token")
        // Injection must happen here, before service is handed to the view model factory below.
        deps.inject(this)

        val fragments= ArrayList<Fragment>()
        val title= ArrayList<String>()

        // Both flags true gives the title "Birthday List" with two tabs. Only my birthday gives
        // "My Birthday" with tabs hidden. Only other gives "Birthday" with tabs hidden. Neither
        // gives an empty pager titled "My Birthday".
        val isMyBirthday = intent.getBooleanExtra("is_my_birthday", false)
        val isOtherBirthday = intent.getBooleanExtra("is_other_birthday", false)

        myBirthdayFragment = MyBirthdayFragment()
        otherBirthdayFragment = OtherBirthdayFragment()

        if (isMyBirthday){
            // The "data" extra must hold an Event whenever is_my_birthday is true, because the
            // non-null cast fails otherwise.
            val eventData = intent.getSerializableExtra("data") as Event
            myBirthdayFragment!!.setData(eventData)
            fragments.add(myBirthdayFragment!!)
        } else {
            findViewById<TextView>(R.id.toolbar_title).text = "Birthday"
            findViewById<LinearLayout>(R.id.view_tab).visibility = View.GONE
        }

        if (isOtherBirthday){
            fragments.add(otherBirthdayFragment!!)
        } else {
            findViewById<TextView>(R.id.toolbar_title).text = "My Birthday"
            findViewById<LinearLayout>(R.id.view_tab).visibility = View.GONE
        }

        // Titles match pages by position, so the first tab is always labelled "My Birthday"
        // whatever fragment sits there.
        title.add("My Birthday")
        title.add("Other Birthday")

        viewPagerAdapter = ViewPagerAdapter(this, fragments)
        findViewById<ViewPager2>(R.id.view_pager).adapter = viewPagerAdapter

        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), findViewById<ViewPager2>(R.id.view_pager)) { tab, position ->
            tab.text = title[position]
        }.attach()

        // ViewModelProvider returns the same BirthdayViewModel for this activity across
        // configuration changes.
        birthdayViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(BirthdayViewModel::class.java)

        // Requesting before observing still works, because LiveData gives its latest value to an
        // observer once it becomes active.
        getData()
        observableChanges()
    }

    private fun observableChanges() {
        birthdayViewModel!!.birthdayWording.observe(this, androidx.lifecycle.Observer { response ->
            myBirthdayFragment?.setDataWording(response.data!!)
            otherBirthdayFragment?.setDataWording(response.data!!)
        })

        birthdayViewModel!!.errorWording.observe(this, androidx.lifecycle.Observer { response ->
            UtilExtensions.myToast(this,response.message)
        })
    }

    override fun back(view: View?) {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.lyRefresh -> {
                // Sends the request again, and the result reaches the fragments through the
                // observers registered in init.
                getData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_birthday)

        init()
    }
}
