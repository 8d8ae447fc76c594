/*
 * Shows a two-column, paged product grid with a search box, filled by POST requests to the items
 * endpoint. Arguments are read lazily from the bundle that newInstance builds, and initData uses
 * them to set up the back button, prefill the search box and seed the keyword before it builds the
 * adapter and the refresh layout. Pull-to-refresh resets to page 1, clears the list and requests
 * again. Load-more asks for the next page, and a flag blocks further load-more requests until a
 * response arrives. The adapter shares the same dataList instance, so each response appends to
 * that list and then notifies the adapter. Searching from the keyboard or the button only stores
 * the keyword and calls autoRefresh, so every search reload goes through the refresh listener.
 */
package com.ralvevio.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rongcloud.im.R
import com.base.fragment.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ext.goneViews
import com.ext.initRecyclerView
import com.ext.initSmartRefreshLayout
import com.ext.showViews
import com.helper.YLogHelper
import com.http.HttpHelper
import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.ralvevio.adapter.RalveVioCommodityGridTwoAdapter
import com.ralvevio.bean.RalveVioItemBean
import com.ralvevio.bean.RalveVioItemsBean
import com.ralvevio.utils.RalveVioCommodityDetailHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.utils.ColorHelper
import com.utils.StringHelper
import com.utils.ToastHelper

/**
 * 积分商城 - 商品列表 - Root Fragment
 */
class RalveVioCommodityListTwoRootFragment : BaseFragment() {

    companion object {

        /**
         * Only a showBack of "show" reveals the back button in initData; any other value hides it.
         * An empty classId or keyWord is still sent as an empty request parameter.
         */
        fun newInstance(showBack: String = "hide", title: String = "", keyWord: String = "", classId: String = ""): RalveVioCommodityListTwoRootFragment {
            val fragment = RalveVioCommodityListTwoRootFragment()
            val bundle = Bundle()
            bundle.putString("showBack", showBack)
            bundle.putString("title", title)
            bundle.putString("keyWord", keyWord)
            bundle.putString("classId", classId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val getShowBack by lazy {
        arguments().getString("showBack") ?: "hide"
    }

    /**
     * Used only as text to prefill the search input. The keyword actually searched comes from
     * keyWord, so the visible text and the searched keyword can differ until the user searches.
     */
    private val getTitle by lazy {
        arguments().getString("title") ?: ""
    }

    private val getLastKeyWord by lazy {
        arguments().getString("keyWord") ?: ""
    }

    private val getClassId by lazy {
        arguments().getString("classId") ?: ""
    }

    /**
     * Stays null until initGridAdapter runs, so the null-safe calls on it do nothing before then.
     */
    private var gridAdapter: RalveVioCommodityGridTwoAdapter? = null

    /**
     * Sent as "q" on every request. It changes only when a search is submitted and is kept across
     * refresh and load-more.
     */
    private var getKeyWord = ""

    /**
     * Nothing in this class reassigns it, so every request sends sort "0".
     */
    private var getSort = "0"

    /**
     * The adapter receives this same instance. It must be changed in place, never reassigned, or
     * the grid stops seeing the data.
     */
    private var dataList: ArrayList<RalveVioItemBean> = arrayListOf()

    /**
     * Page numbers start at 1. Refresh resets the value to 1, load-more increments it before the
     * request, and a failed response decrements it when it is above 1.
     */
    private var pageIndex = 1

    /**
     * Is false while a load-more request is pending, so repeated load-more triggers cannot skip
     * pages. Every response sets it back to true.
     */
    private var isLoadMore = true

    override fun initView() {
        // The cart icon is shown only when the stored flag equals "1". Any other value hides it.
        if ("1" == StringHelper.getRalveVioCartOpen(mBaseActivity())) {
            requireView().findViewById<ImageView>(R.id.shoppingCartView).showViews()
        } else {
            requireView().findViewById<ImageView>(R.id.shoppingCartView).goneViews()
        }
    }

    override fun setListener() {
        requireView().findViewById<LinearLayout?>(R.id.backLayout)?.also {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mBaseActivity().finish()
                }
            })
        }

        requireView().findViewById<EditText?>(R.id.searchInput)?.also {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // The clear button is visible only while the input holds text.
                override fun afterTextChanged(s: Editable) {
                    if (s.isNotEmpty()) {
                        requireView().findViewById<LinearLayout?>(R.id.searchClearLayout).showViews()
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.searchClearLayout).goneViews()
                    }
                }
            })
        }

        requireView().findViewById<EditText?>(R.id.searchInput)?.also {
            it.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the search action is consumed. Other actions return false, so the
                    // editor handles them as usual.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //收起键盘
                        val inputMethodManager: InputMethodManager = requireView().findViewById<EditText>(R.id.searchInput).context
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(mBaseActivity().currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        // On empty input, the toast shows the input's hint text, and the current
                        // keyword and list stay unchanged.
                        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.searchInput).text)) {
                            ToastHelper.shortToast(mBaseActivity(), requireView().findViewById<EditText?>(R.id.searchInput)?.hint)
                            return true
                        }

                        getKeyWord = requireView().findViewById<EditText>(R.id.searchInput).text.toString()
                        // autoRefresh runs the onRefresh listener, so the page reset and the list
                        // clearing happen in one place.
                        requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.autoRefresh()
                        return true
                    }
                    return false
                }
            })
        }

        requireView().findViewById<LinearLayout?>(R.id.searchClearLayout)?.also {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only empties the text. afterTextChanged then hides this button, but
                    // getKeyWord and the list stay as they were.
                    requireView().findViewById<EditText>(R.id.searchInput).setText("")
                }
            })
        }

        requireView().findViewById<LinearLayout?>(R.id.searchBtn)?.also {
            it.setOnClickListener { _ ->
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.searchInput).text)) {
                    ToastHelper.shortToast(mBaseActivity(), "请输入关键字")
                    return@setOnClickListener
                }
                //收起键盘
                val inputMethodManager: InputMethodManager = requireView().findViewById<EditText>(R.id.searchInput).context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(mBaseActivity().currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                getKeyWord = requireView().findViewById<EditText>(R.id.searchInput).text.toString()
                requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.autoRefresh()
            }
        }

    }

    override fun initData() {
        YLogHelper.i("RalveVioHelper===", "RalveVioCommodityListTwoRootFragment===getShowBack===$getShowBack")
        //显示导航栏
        if ("show" == getShowBack) {
            //修改顶部白色
            setTitleLayoutColor(mBaseActivity(), ColorHelper.getColor(mBaseActivity(), com.kc.openset.R.color.white))
            requireView().findViewById<LinearLayout?>(R.id.backLayout).showViews()
        } else {
            requireView().findViewById<LinearLayout?>(R.id.backLayout).goneViews()
        }
        if (!TextUtils.isEmpty(getTitle)) {
            requireView().findViewById<EditText>(R.id.searchInput)?.also {
                it.setText(getTitle)
            }
            //光标最后
            requireView().findViewById<EditText>(R.id.searchInput)?.setSelection(requireView().findViewById<EditText>(R.id.searchInput)?.text!!.length)
        }
        // Set before initGridAdapter and initRefresh so that any request after setup uses the
        // argument keyword.
        getKeyWord = getLastKeyWord
        initGridAdapter()
        initRefresh()
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.also {
            it.initSmartRefreshLayout(onRefresh = OnRefreshListener {
                //下拉刷新
                pageIndex = 1
                // The list is cleared and notified before the request, because the adapter shares
                // it and would otherwise keep showing stale items.
                dataList.clear()
                gridAdapter?.notifyDataSetChanged()
                //请求接口
                requestItems(getSort, getClassId, getKeyWord)
            }, onLoadMore = OnLoadMoreListener {
                // For example, pageIndex goes from 1 to 2 and page 2 is requested. A second
                // trigger before the response is ignored, and the response sets the flag back to
                // true.
                if (isLoadMore) {
                    pageIndex++
                    //上拉加载
                    isLoadMore = false
                    requestItems(getSort, getClassId, getKeyWord)
                }
            })
        }
    }

    private fun initGridAdapter() {
        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.also {
            it.initRecyclerView(mBaseActivity(), spanCount = 2)
        }
        // Receives the dataList reference itself, not a copy.
        gridAdapter = RalveVioCommodityGridTwoAdapter(dataList)
        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.adapter = gridAdapter
        //item的监听事件
        gridAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, position: Int) {
                // The position indexes dataList directly, which works because the adapter is
                // backed by the same list.
                RalveVioCommodityDetailHelper.toRalveVioCommodityDetail(mBaseActivity(), id = dataList[position].id)
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.activity_point_shop_commodity_list_two
    }

    private fun requestItems(sort: String, classId: String, keyWord: String) {
        val mHashMap = HashMap<String, String>()
        mHashMap["q"] = keyWord
        mHashMap["page"] = pageIndex.toString()
        // Pages hold 10 items each.
        mHashMap["pagesize"] = "10"
        mHashMap["sort"] = sort
        mHashMap["class_id"] = classId

        HttpHelper.post(mBaseActivity(), StringHelper.getHomeUrl(mBaseActivity()) + "api/ralvevio/items", mHashMap, RalveVioItemsBean::class.java, object : INetListenner<IBaseModel> {
            override fun onResult(model: IBaseModel?) {
                val result: HttpResult<*> = model as HttpResult<*>
                // Uses the nullable view because the response can arrive after the fragment's view
                // is gone. Both indicators are finished, whichever one started the request.
                view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishLoadMore()
                // Is reset on success and on error alike, so load-more is never left blocked.
                isLoadMore = true
                if (result.errcode == 200) {
                    (result.data as RalveVioItemsBean).also {
                        // An empty page adds nothing, and the list keeps its current items.
                        if (it.items.isNotEmpty()) {
                            dataList.addAll(it.items)
                        }
                    }
                    gridAdapter?.notifyDataSetChanged()
                } else {
                    // Undoes the load-more increment so the next attempt asks for the same page.
                    // For example, if page 2 fails, pageIndex goes back to 1 and the next
                    // load-more requests page 2 again. A failed refresh stays at 1, and the error
                    // toast appears only while an activity is attached.
                    if (pageIndex > 1) pageIndex--
                    activity?.let { ToastHelper.shortToast(it, result.errmsg) }
                }

            }
        })
    }

}
