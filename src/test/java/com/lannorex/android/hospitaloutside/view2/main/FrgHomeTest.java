/*
 * Tests the home tab's links in both states. Signed out, the image and notice banners open
 * ActWebArt on the path-79 article page without a token, and the four shortcuts each start
 * ActLoginFirst. Signed in, the banner intent carries the access token, which ActWebArt sends as a
 * header, and the shortcuts open the member's own screens. openHome must run first in each test:
 * it builds MainActivity, finds FrgHome and stops both banners turning, and tearDown expects main
 * to be set. page reads the view holder at a banner pager's current item.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.login;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.basis.device.TempBindService;
import com.lannorex.android.hospitaloutside.basis.mqtt.MqttBindService;
import com.lannorex.android.hospitaloutside.basis.signs.SignsBindService;
import com.lannorex.android.hospitaloutside.im.IMBindService;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthFile;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthManager;
import com.lannorex.android.hospitaloutside.view.sick.ActVisitRecord;
import com.lannorex.android.hospitaloutside.view2.sick.ActAddSigns;
import com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest;
import com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirst;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;
import com.to.aboomy.pager2banner.Banner;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.api.ApiConfig;

/** Home banners and notices open the article page (path 79); the home shortcuts, gated by login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FrgHomeTest {
    /**
     * Set by openHome; tearDown uses it without a null check, so each test must call openHome.
     */
    private ActivityController<MainActivity> main;
    private FrgHome frg;

    @After
    public void tearDown() {
        // Idles before destroying so work posted by the last click runs first.
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
    }

    private void openHome() throws Exception {
        ServerSupport.useServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Object f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof FrgHome) frg = (FrgHome) f;
        // The banners are touched only once the fragment has resumed.
        waitFor(frg::isResumed);
        // pages stay put while the test clicks them
        frg.bannerImg.stopTurning();
        frg.bannerNotice.stopTurning();
        // Waits until both banners have a view for their current page to click.
        waitFor(() -> page(frg.bannerImg) != null && page(frg.bannerNotice) != null);
    }

    /** The page a banner shows. */
    private static View page(Banner banner) {
        // Expects the Banner's first child to be its ViewPager2 and the ViewPager2's first child
        // to be its internal RecyclerView.
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        RecyclerView.ViewHolder h = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        // Null while the current page has no view holder yet, which the wait in openHome relies
        // on.
        return h == null ? null : h.itemView;
    }

    private Intent click(View v) throws Exception {
        // Shares ActSickDetailTest's click, which returns the intent the tap started.
        return ActSickDetailTest.click(main.get(), v);
    }

    @Test
    public void loggedOutSeesArticlesAndShortcutsAskForLogin() throws Exception {
        openHome();
        Intent banner = click(page(frg.bannerImg).findViewById(R.id.imv_banner_img));
        // The expected url is the path-79 address plus educationId e1, the banner's item.
        String url = ApiConfig.getPath(79) + "?educationId=e1";
        assertEquals(ActWebArt.class.getName(), banner.getComponent().getClassName());
        assertEquals(url, banner.getStringExtra("url"));
        // Signed out, no token extra is sent.
        assertFalse(banner.hasExtra("token"));
        ActWebArt art = Robolectric.buildActivity(ActWebArt.class, banner).setup().get();
        // ActWebArt must load exactly the url it was given.
        assertEquals(url, shadowOf(art.webView).getLastLoadedUrl());

        Intent notice = click(page(frg.bannerNotice).findViewById(R.id.txv_notice));
        assertEquals(ApiConfig.getPath(79) + "?educationId=e2", notice.getStringExtra("url"));
        assertEquals("公告", notice.getStringExtra("title"));

        // Clicks each shortcut in turn; every one must lead to ActLoginFirst while signed out.
        for (int id : new int[]{R.id.health_file, R.id.own_health_manager, R.id.visit_record, R.id.health_record}) {
            assertEquals(ActLoginFirst.class.getName(), click(frg.getView().findViewById(id)).getComponent().getClassName());
        }
    }

    @Test
    public void loggedInBannerCarriesTokenAndShortcutsOpenOwnScreens() throws Exception {
        LoginInfo login = login();
        String self = login.getUser().getId();
        // Services are hosted before openHome builds MainActivity, as in FrgHomeSignsTest.
        ServerSupport.hostServices(IMBindService.class, SignsBindService.class, TempBindService.class,
                MqttBindService.class, MqttService.class);
        openHome();

        Intent banner = click(page(frg.bannerImg).findViewById(R.id.imv_banner_img));
        assertEquals(login.getAccess_token(), banner.getStringExtra("token"));
        ActWebArt art = Robolectric.buildActivity(ActWebArt.class, banner).setup().get();
        // The token extra reaches the WebView as the outer-sick-app-token header of the load.
        assertEquals(login.getAccess_token(), shadowOf(art.webView).getLastAdditionalHttpHeaders().get("outer-sick-app-token"));

        View v = frg.getView();
        assertEquals(ActHealthFile.class.getName(), click(v.findViewById(R.id.health_file)).getComponent().getClassName());
        assertEquals(ActHealthManager.class.getName(), click(v.findViewById(R.id.own_health_manager)).getComponent().getClassName());
        // visit_record and health_record are also checked for extras: sickId is the signed-in
        // user's id, and health_record passes the username as sickName.
        Intent visits = click(v.findViewById(R.id.visit_record));
        assertEquals(ActVisitRecord.class.getName(), visits.getComponent().getClassName());
        assertEquals(self, visits.getStringExtra("sickId"));
        Intent record = click(v.findViewById(R.id.health_record));
        assertEquals(ActAddSigns.class.getName(), record.getComponent().getClassName());
        assertEquals(self, record.getStringExtra("sickId"));
        assertEquals(login.getUser().getUsername(), record.getStringExtra("sickName"));
    }
}
