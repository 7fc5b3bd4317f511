/*
 * Makes the disease list's first load fail, then checks that the refresh layout can start a new
 * refresh. waitFor comes from ActHealthFileTest.
 */
package com.lannorex.android.hospitaloutside.view.option;

import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.waitFor;
import static org.junit.Assert.assertTrue;

import com.lannorex.android.hospitaloutside.ServerSupport;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConfig;

/** Choosing diseases: a list that fails to load can be pulled again. */
@RunWith(RobolectricTestRunner.class)
public class ActOptionDiseaseTest {

    @Test
    public void aFailedLoadCanBeRetried() throws Exception {
        ServerSupport.useServer();
        // Set after useServer, which would otherwise replace it; requests to port 1 on loopback
        // fail.
        ApiConfig.baseUrl = "http://127.0.0.1:1";
        ActOptionDisease act = Robolectric.buildActivity(ActOptionDisease.class).setup().get();
        // Waiting for the refresh to start first means the next wait cannot pass on the idle state
        // from before the load began.
        waitFor(() -> act.refreshLayout.getState() != RefreshState.None);
        waitFor(() -> act.refreshLayout.getState() == RefreshState.None);
        // autoRefresh returns whether it started a refresh, so true means the failed load left the
        // layout able to retry.
        assertTrue(act.refreshLayout.autoRefresh());
    }
}
