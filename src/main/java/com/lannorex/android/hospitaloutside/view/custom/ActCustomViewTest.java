/*
 * Shows a StickFigureView chart filled with fixed sample data. onCreate inflates the layout, binds
 * the annotated views and sets up the title bar; onResume refills the chart each time the screen
 * returns to the front. Tapping the back image calls pageReturn, which leaves the screen.
 */
package com.lannorex.android.hospitaloutside.view.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view.custom.stick.StickFigureView;

import app.model.point.Point;
import app.model.point.Result;

import java.util.ArrayList;
import java.util.List;

public class ActCustomViewTest extends ActBase {

    @BindView(R.id.stickFigureView)
    public StickFigureView stickFigureView;

    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;

    /**
     * Reads the bound fields, so it has to run after ButterKnife.bind in onCreate; before that
     * txvTitle and imvBack are null.
     */
    public final void initView() {
        txvTitle.setText("自定义测试View");
        imvBack.setVisibility(View.VISIBLE);
    }

    // Fills the chart with sample labels and sticks.
    public final void refreshChart() {
        // Each Result pairs a flag with a label text; the flag is true on the hour and half hour
        // and false on the quarters.
        List<Result> xlabels = new ArrayList<>();
        xlabels.add(new Result(true, "04:00"));
        xlabels.add(new Result(false, "04:15"));
        xlabels.add(new Result(true, "04:30"));
        xlabels.add(new Result(false, "04:45"));
        xlabels.add(new Result(true, "05:00"));
        stickFigureView.setXLabels(xlabels);

        List<Result> ylabels = new ArrayList<>();
        ylabels.add(new Result(true, "70"));
        ylabels.add(new Result(true, "85"));
        ylabels.add(new Result(true, "100"));
        stickFigureView.setYLabels(ylabels, 70.0F, 100.0F);


        List<Point> sticks = new ArrayList<>();
        for (int i = 0; i < 24; i++) {

            // Each stick spans i+70 to i+80, so i=0 gives 70 to 80 and i=23 gives 93 to 103.
            sticks.add(new Point(i + 70.0F, i + 80.0F));

        }

        stickFigureView.setSticks(sticks);
        stickFigureView.postInvalidate();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custom_view_test);
        ButterKnife.bind(this);

        initView();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the chart is rebuilt from new lists each time.
        refreshChart();
    }


    @OnClick(R.id.imv_back)
    public void pageReturn(View view) {
        onBackPressed();
    }


}
