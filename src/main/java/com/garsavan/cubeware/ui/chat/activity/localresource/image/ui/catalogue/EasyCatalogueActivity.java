/*
 * Shows a list of photo albums, passed in as a JSON string extra, and lets the user pick one.
 * Picking a row posts that row's index on RxBus under the tag "event_selector_catalogue" and
 * closes the screen with a slide-out animation. start opens the screen; onCreate hides the action
 * bar, builds the list, and listens for the cancel button. The cancel button and the back key
 * close the screen without posting anything.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.ui.catalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Catalogue;

import java.util.List;

/**
 * 相册目录
 */
public class EasyCatalogueActivity extends AppCompatActivity implements EasyCatalogueAdapter.OnItemClickListener {
    private TextView mCancleTv;
    private RecyclerView mCatalogueRv;

    private List<Catalogue> mCatalogueList;
    private EasyCatalogueAdapter mAdapter;

    /**
     * The context must be an Activity, because it is cast to one to apply the slide-in animation.
     */
    public static void start(Context context, String jsonArray) {
        Intent mIntent = new Intent(context, EasyCatalogueActivity.class);
        // The key "jsonArray" must match the key read in initData.
        mIntent.putExtra("jsonArray", jsonArray);
        context.startActivity(mIntent);
        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);  //弹出页面动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_catalogue);
        //隐藏标题
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // initView must run before initData, because initData attaches the adapter to the
        // RecyclerView that initView finds.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mCancleTv = findViewById(R.id.tv_cancle);
        mCatalogueRv = findViewById(R.id.catalogue_rv);
        mCatalogueRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        String photoJsonArray = getIntent().getStringExtra("jsonArray");
        // The anonymous TypeToken keeps the generic element type, so Gson builds Catalogue objects
        // rather than untyped maps.
        mCatalogueList = new Gson().fromJson(photoJsonArray, new TypeToken<List<Catalogue>>() {
        }.getType());
        mAdapter = new EasyCatalogueAdapter(this, mCatalogueList, this);
        mCatalogueRv.setAdapter(mAdapter);
    }

    private void initListener() {
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen with no RxBus post, so the current album selection
                // stays as it was.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        // No enter animation (0) is used; the closing screen slides out to the right.
        overridePendingTransition(0, R.anim.right_out);  //弹出页面动画
    }

    @Override
    public void onClickListener(Catalogue catalogue, int position, int index) {
        // Only the index is posted, not the Catalogue, so subscribers must look it up in their own
        // list in the same order.
        RxBus.getInstance().post("event_selector_catalogue", index);
        finish();
        overridePendingTransition(0, R.anim.right_out);  //弹出页面动画
    }
}
