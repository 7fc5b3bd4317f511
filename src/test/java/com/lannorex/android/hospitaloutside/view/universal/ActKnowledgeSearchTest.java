/*
 * Drives the knowledge search flow against the test server. The common-question list loads and
 * changes when tvMore is tapped, and a keyboard search starts the result screen with the text as
 * the searchText extra. The results page on without losing rows, a row opens the article detail,
 * and the search history keeps one row per text ordered by last use. Paging is observed by
 * wrapping the loader's data listener, and until advances the main looper 50 ms per poll so
 * animated refreshes can run.
 */
package com.lannorex.android.hospitaloutside.view.universal;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKData;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.lannorex.android.hospitaloutside.view.hk.ActHKDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.hospital.presenter.HkPresenter;

/** Common questions and 换一批, search history, results with paging, article detail. */
@RunWith(RobolectricTestRunner.class)
public class ActKnowledgeSearchTest {

    @Test
    public void searchHistoryResultsDetail() throws Exception {
        ServerSupport.useServer();
        ActKnowledgeSearch search = Robolectric.buildActivity(ActKnowledgeSearch.class).setup().get();
        // Waits for the first batch before remembering its first question, so the next wait can
        // tell that tapping tvMore replaced the list.
        idleUntil(() -> search.problemAdapter.getItemCount() > 0);
        String firstQuestion = search.problemAdapter.getItem(0).getQuestion();
        search.findViewById(R.id.tvMore).performClick();
        idleUntil(() -> !firstQuestion.equals(search.problemAdapter.getItem(0).getQuestion()));

        search.edtSearch.setText("血压");
        search.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The editor action is expected to start the result activity at once, so the next started
        // intent is read without waiting.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("血压", next.getStringExtra("searchText"));
        ActKnowledgeResult result = Robolectric.buildActivity(ActKnowledgeResult.class, next).setup().get();
        // Uses until rather than idleUntil because the list loads only after the refresh layout's
        // animation, which needs looper time to pass.
        until(() -> result.adapter.getItemCount() == 2);
        // Comparing sets checks both titles without depending on the order the server returns them
        // in.
        assertEquals(new HashSet<>(Arrays.asList("高血压患者的日常管理", "睡眠与血压")),
                new HashSet<>(Arrays.asList(result.adapter.getItem(0).getTitle(), result.adapter.getItem(1).getTitle())));

        // pulling up past the last result keeps the results (the next page is empty)
        List<Integer> done = new ArrayList<>();
        // The original listener is kept and called first, so the screen updates as normal while
        // done records the code of each delivered load.
        HkPresenter.DataListener shown = result.hkLoader.dataListener;
        result.hkLoader.setDataListener(new HkPresenter.DataListener() {
            @Override
            public void onDataLoaded(int code, List<HKData> data) {
                shown.onDataLoaded(code, data);
                done.add(code);
            }

            @Override
            public void onDataError(int code) {
                shown.onDataError(code);
            }
        });
        // Calls the load-more listener directly as a pull-up would; the count staying at 2 after
        // delivery shows that the empty next page neither clears nor repeats rows.
        result.loadMoreListener.onLoadMore(result.refreshLayout);
        until(() -> !done.isEmpty());
        assertEquals(2, result.adapter.getItemCount());

        result.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_knowledge).performClick();
        ActHKDetail detail = Robolectric.buildActivity(ActHKDetail.class, shadowOf(result).getNextStartedActivity()).setup().get();
        // A filled txvSource marks that the article has loaded, so the other detail fields can be
        // read.
        until(() -> detail.txvSource.getText().length() > 0);
        assertEquals(result.adapter.getItem(0).getTitle(), detail.txvKnowledgeTitle.getText().toString().strip());
        assertEquals("慢病管理", detail.txvTypeName.getText().toString());
        assertTrue(detail.htmlTxv.getText().toString().contains("血压"));
        assertEquals(View.GONE, detail.imvCollect.getVisibility());

        // one history row per text, the latest search first
        nextSecond();
        // The search activity is still alive, so this second search adds a history row stamped in
        // a later second than the first.
        search.edtSearch.setText("饮食");
        search.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> history(search).equals(Arrays.asList("饮食", "血压")));
        nextSecond();
        // Tapping the older entry at position 1 reruns its search and must move it to the top
        // rather than add a duplicate.
        search.recyclerViewRecord.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txv_problem).performClick();
        idleUntil(() -> history(search).equals(Arrays.asList("血压", "饮食")));
        assertEquals("血压", shadowOf(search).getNextStartedActivity().getStringExtra("searchText"));
    }

    /** History times are kept to the second. */
    private static void nextSecond() throws InterruptedException {
        // Polls until the formatted current time changes, so the next search cannot share a stored
        // time with the previous one.
        String now = DateFormatUtils.currentTime(6);
        idleUntil(() -> !now.equals(DateFormatUtils.currentTime(6)));
    }

    private static List<String> history(ActKnowledgeSearch search) {
        List<String> l = new ArrayList<>();
        // Collects the questions in adapter order, so the comparisons check both content and
        // order.
        for (int i = 0; i < search.historyAdapter.getItemCount(); i++) l.add(search.historyAdapter.getItem(i).getQuestion());
        return l;
    }

    /** Waits while letting animations run (the refresh layout animates before it loads). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        idleUntil(() -> {
            // Each poll first runs the main looper 50 ms of simulated time forward, letting
            // animations and delayed posts fire before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
