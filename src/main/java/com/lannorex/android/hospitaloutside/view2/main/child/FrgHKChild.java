/*
 * Shows a RecyclerView list of HKData items for one module code, loads its pages through
 * HkPresenter, and announces every load result on EventBus as a RefreshEvent. Lifecycle order
 * matters: onCreate reads moduleCode from the arguments, onViewCreated binds recyclerView, and
 * onActivityCreated builds the adapter and then the loader. onResume, refresh and loadNextPage all
 * call loadHkData. Their last argument is 5 for a first-page load and 205 for a next-page load,
 * the same two codes onDataLoaded switches on. Item callbacks either scroll the list, open an
 * article page, or show a large image dialog.
 */
package com.lannorex.android.hospitaloutside.view2.main.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKData;
import com.lannorex.android.hospitaloutside.view.hk.HKDataAdapter;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;

import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.api.ApiConfig;
import app.hospital.outside.core.event.RefreshEvent;
import app.hospital.presenter.HkPresenter;
import app.media.player.PlayerController;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrgHKChild extends ModuleFragment {

    /**
     * Stays null until initLoader runs in onActivityCreated, which is why every load call checks
     * it first.
     */
    public HkPresenter loader;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public HKDataAdapter adapter;
    /**
     * Null when the fragment has no arguments or no "moduleCode" entry; it is passed to loadHkData
     * unchanged.
     */
    public String moduleCode;

    /**
     * Needs recyclerView already bound, so it must run after ButterKnife.bind in onViewCreated.
     */
    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HKDataAdapter(getHostContext(), new HKDataAdapter.ItemListener() {
            @Override
            public void onPositionSelected(int position) {
                // Converts an adapter position into an index among the attached children. For
                // example, position 7 with the first attached child at position 4 gives index 3.
                int targetPosition =
                        position - recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                // An index of 0 or less means the item is already the first visible row or lies
                // above it, so nothing scrolls.
                if (targetPosition > 0) {
                    View targetView = recyclerView.getChildAt(targetPosition);
                    int top = targetView.getTop();
                    // Scrolling by the child's top offset brings that row to the top of the list.
                    recyclerView.smoothScrollBy(0, top);
                }
            }

            @Override
            public void onKnowledgeClick(HKData data) {
                Bundle bundle = new Bundle();
                // The article id is appended as the educationId query parameter.
                String url = ApiConfig.getPath(79) + "?educationId=" + data.getId();//生成url
                bundle.putString("url", url);                   //地址
                bundle.putString("id", data.getId());                   //文章id
                bundle.putString("title", "详情");       //标题
                // The "token" key is added only for a non-empty token, so the web page gets no key
                // at all otherwise.
                String token = DeviceIdProvider.getToken(getHostContext());
                if (!TextUtils.isEmpty(token)) {
                    bundle.putString("token", token);
                }
                openActivity(ActWebArt.class, bundle, false);
            }

            @Override
            public void onUrlClick(String imgUrl) {
                // A null or empty image url opens no dialog.
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                BigImgDialog.show(getHostContext(), getChildFragmentManager(),
                        imgUrl, null, isResumed());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void initLoader() {
        loader = new HkPresenter(getHostContext());
        loader.setDataListener(new HkPresenter.DataListener() {
            @Override
            public void onDataLoaded(int resultCode, List<HKData> data) {
                // The event is posted for every result code, before the list changes, including
                // codes the switch ignores.
                RefreshEvent event = new RefreshEvent(resultCode);
                EventBus.getDefault().post(event);
                // Code 5 calls updateItems with true and code 205 with false; any other code
                // leaves the list as it is.
                switch (resultCode) {
                    case 5:
                        adapter.updateItems(data, true);
                        break;
                    case 205:
                        adapter.updateItems(data, false);
                        break;
                }
            }

            @Override
            public void onDataError(int resultCode) {
                // A failed load only posts the event; the items already shown stay.
                RefreshEvent event = new RefreshEvent(resultCode);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.frg_hkchild, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created before the loader because the loader's callbacks write into the
        // adapter.
        initAdapter();
        initLoader();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments moduleCode keeps its previous value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            moduleCode = bundle.getString("moduleCode");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loader != null) {
            // Every resume reloads the first page, starting from 1 with code 5.
            loader.loadHkData(null, moduleCode, null,
                    1, 5);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the adapter's selection and releases all players, so nothing keeps playing while
        // the fragment is paused.
        adapter.clearSelection();
        PlayerController.releaseAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            // Disposes the loader's pending work when the fragment itself is destroyed.
            loader.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Players are released again here because the views that host them are being torn down.
        PlayerController.releaseAll();
    }


    /**
     * Re-reads the arguments so that a moduleCode set since onCreate takes effect before page 1 is
     * reloaded.
     */
    public void refresh() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            moduleCode = bundle.getString("moduleCode");
        }
        if (loader != null) {
            loader.loadHkData(null, moduleCode, null, 1,
                    5);
        }
    }

    /**
     * Where refresh passes 1, this passes the current item count plus one. For example, 10 items
     * shown gives 11, with code 205.
     */
    public void loadNextPage() {
        if (loader != null) {
            loader.loadHkData(null, moduleCode, null,
                    adapter.getItemCount() + 1, 205);
        }
    }
}
