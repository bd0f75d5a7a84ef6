/*
 * Runs one fill-in-the-blank idiom round per level. initView binds two grids to the dataPlayIdioms
 * and dataAnswerIdioms lists, and initData starts a chain: loadLevel fetches the last finished
 * level, loadIdioms fetches that level's puzzle, and makeData turns it into one cell per character
 * plus one tappable option per comma-separated entry. A tap on an option reaches onItemClick,
 * which fills the selected blank. On a match with mAnswer it marks every cell, sets mSolved and
 * calls submitIdiomSuccess, whose success loads the next level a second later. Both lists are
 * final and handed to the adapters once, so they are only cleared and refilled in place.
 */
package com.dorrofen.game.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.hjq.base.BaseAdapter;
import com.dorrofen.game.R;
import com.dorrofen.game.aop.Log;
import com.dorrofen.game.app.AppActivity;
import com.dorrofen.game.app.AppAdapter;
import com.dorrofen.game.http.api.IdiomSuccessApi;
import com.dorrofen.game.http.api.IdiomsApi;
import com.dorrofen.game.http.api.LevelApi;
import com.dorrofen.game.http.model.HttpData;
import idioms.ui.adapter.IdiomsAnswerAdapter;
import idioms.ui.adapter.IdiomsPlayAdapter;
import app.util.PrefKeys;
import app.util.SoundPoolHelper;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the answer grid's click listener and the play grid's selection listener. mSolved is
 * the flag that keeps a solved level from being answered again while its result is being
 * submitted.
 */
public final class PlayActivity extends AppActivity implements BaseAdapter.OnItemClickListener, IdiomsPlayAdapter.OnIdiomsListener {
    public static final Companion Companion = new Companion(null);

    @Nullable
    private IdiomsPlayAdapter adapterPlay;
    @Nullable
    private IdiomsAnswerAdapter adapterAnswer;
    @NotNull
    private final Lazy recyclerViewPlay;
    @NotNull
    private final Lazy tvLevel;
    /**
     * Cells of the puzzle grid, one per character of the idiom, with a blank held as an empty-text
     * entry. Given to adapterPlay by reference in initView, so changes here show after a notify
     * call.
     */
    @NotNull
    private final List<IdiomsPlayAdapter.IdiomsInfo> dataPlayIdioms;
    /**
     * Option strings in the order the server lists them; the tap index in onItemClick indexes this
     * list directly.
     */
    @NotNull
    private final List<String> dataAnswerIdioms;
    @NotNull
    private final Lazy recyclerViewAnswer;
    @Nullable
    private String mWard;
    /**
     * Correct option for the current puzzle, set by makeData and compared with the tapped option.
     */
    @Nullable
    private String mAnswer;
    /**
     * Level being played: the server's finished level plus one, or null when the server sends
     * none. It also forms the success request path.
     */
    @Nullable
    private Integer mLevel;
    /**
     * True from a correct tap until loadLevel runs or the success submit fails; while true, option
     * taps are ignored.
     */
    private boolean mSolved;

    public PlayActivity() {
        // Views are looked up lazily on first use, because the layout is not set yet while the
        // constructor runs.
        this.recyclerViewPlay = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            @Nullable
            public final RecyclerView invoke() {
                return PlayActivity.this.findViewById(R.id.rv_play_idioms_list);
            }
        });
        this.tvLevel = LazyKt.lazy(new Function0<TextView>() {
            @Override
            @Nullable
            public final TextView invoke() {
                return PlayActivity.this.findViewById(R.id.tv_level);
            }
        });
        this.dataPlayIdioms = new ArrayList();
        this.dataAnswerIdioms = new ArrayList();
        this.recyclerViewAnswer = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            @Nullable
            public final RecyclerView invoke() {
                return PlayActivity.this.findViewById(R.id.rv_play_answer);
            }
        });
    }

    private final RecyclerView getRecyclerViewAnswer() {
        return (RecyclerView) this.recyclerViewAnswer.getValue();
    }

    private final RecyclerView getRecyclerViewPlay() {
        return (RecyclerView) this.recyclerViewPlay.getValue();
    }

    private final TextView getTvLevel() {
        return (TextView) this.tvLevel.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity;
    }

    @Override
    public void initData() {
        loadLevel();
    }

    @Override
    public void initView() {
        // Only these three views send their clicks to onClick.
        setOnClickListener(R.id.iv_back, R.id.tv_reset, R.id.tv_help);
        adapterPlay = new IdiomsPlayAdapter(getContext());
        IdiomsPlayAdapter idiomsPlayAdapter = adapterPlay;
        if (idiomsPlayAdapter != null) {
            idiomsPlayAdapter.setOnIdiomsListener(this);
        }
        RecyclerView recyclerViewPlay = getRecyclerViewPlay();
        if (recyclerViewPlay != null) {
            recyclerViewPlay.setAdapter(adapterPlay);
        }
        RecyclerView recyclerViewPlay2 = getRecyclerViewPlay();
        if (recyclerViewPlay2 != null) {
            // The puzzle grid wraps every four cells, so a four-character idiom fills exactly one
            // row.
            recyclerViewPlay2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        AppAdapter baseAdapter = adapterPlay;
        if (baseAdapter != null) {
            baseAdapter.setData(dataPlayIdioms);
        }
        adapterAnswer = new IdiomsAnswerAdapter(getContext());
        IdiomsAnswerAdapter idiomsAnswerAdapter = adapterAnswer;
        if (idiomsAnswerAdapter != null) {
            idiomsAnswerAdapter.setOnItemClickListener(this);
        }
        RecyclerView recyclerViewAnswer = getRecyclerViewAnswer();
        if (recyclerViewAnswer != null) {
            recyclerViewAnswer.setAdapter(adapterAnswer);
        }
        RecyclerView recyclerViewAnswer2 = getRecyclerViewAnswer();
        if (recyclerViewAnswer2 != null) {
            // Options wrap every five, so seven options take two rows, of five and then two.
            recyclerViewAnswer2.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
        AppAdapter baseAdapter2 = adapterAnswer;
        if (baseAdapter2 != null) {
            baseAdapter2.setData(dataAnswerIdioms);
        }
    }

    @Override
    public boolean onIdiomsItemSelected(int position) {
        // Accepts every selection from the play grid without changing any state here.
        return true;
    }

    public final void submitIdiomSuccess() {
        PostRequest post = EasyHttp.post(this);
        IdiomSuccessApi idiomSuccessApi = new IdiomSuccessApi();
        // The path is "1/" followed by the level; level 5 gives "1/5", and a null level gives
        // "1/null".
        idiomSuccessApi.setPath(Intrinsics.stringPlus("1/", getMLevel()));
        post.api(idiomSuccessApi).request(new HttpCallback<HttpData<IdiomSuccessApi.Bean>>(this) {
            @Override
            public void onStart(@NotNull Call call) {
                Intrinsics.checkNotNullParameter(call, "call");
            }

            @Override
            public void onSucceed(@NotNull HttpData<IdiomSuccessApi.Bean> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                SoundPoolHelper.Companion.playKeyTone(PlayActivity.this.getContext());
                PlayActivity playActivity = PlayActivity.this;
                StringBuilder builder = new StringBuilder("回答正确，恭喜您获得");
                IdiomSuccessApi.Bean bean = data.getData();
                // The message reads "null" in place of the points when the response carries no
                // bean.
                builder.append(bean == null ? null : bean.getPoints());
                builder.append("积分,一秒后自动进入下一关");
                playActivity.toast(builder.toString());
                final PlayActivity playActivity2 = PlayActivity.this;
                // mSolved stays true during the one-second wait, so extra taps are ignored until
                // loadLevel resets it.
                playActivity2.postDelayed(() -> playActivity2.loadLevel(), 1000L);
            }

            @Override
            public void onFail(@Nullable Exception e) {
                super.onFail(e);
                // Clearing the flag lets the player tap the correct option again, which submits
                // once more.
                PlayActivity.this.mSolved = false;
                PlayActivity.this.toast("获取积分失败");
                PlayActivity.this.hideDialog();
            }

            @Override
            public void onEnd(@NotNull Call call) {
                Intrinsics.checkNotNullParameter(call, "call");
            }
        });
    }

    @NotNull
    public final List<String> getDataAnswerIdioms() {
        return this.dataAnswerIdioms;
    }

    @NotNull
    public final List<IdiomsPlayAdapter.IdiomsInfo> getDataPlayIdioms() {
        return this.dataPlayIdioms;
    }

    @Override
    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        if (id != R.id.iv_back) {
            if (id != R.id.tv_help) {
                // Reset asks the server for the level again through loadLevel rather than reusing
                // mLevel, then rebuilds both grids from scratch.
                if (id == R.id.tv_reset) {
                    SoundPoolHelper.Companion.playStartGame(this);
                    loadLevel();
                    return;
                }
                return;
            }
            HowPlayActivity.Companion.start(this);
            return;
        }
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so the statistics service sees the start and end of each
        // visit.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    public final void loadIdioms(@Nullable Integer num) {
        // The level is written through PrefKeys before the request is built. String.valueOf would
        // turn a null level into "null", but loadLevel only calls this with a non-null one.
        PrefKeys.Companion.setPath(String.valueOf(num));
        EasyHttp.post(this).api(new IdiomsApi()).request(new HttpCallback<HttpData<IdiomsApi.Bean>>(this) {
            @Override
            public void onStart(@NotNull Call call) {
                Intrinsics.checkNotNullParameter(call, "call");
            }

            @Override
            public void onSucceed(@NotNull HttpData<IdiomsApi.Bean> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Closes the dialog loadLevel opened, then fills the grids.
                PlayActivity.this.hideDialog();
                PlayActivity.this.makeData(data.getData());
            }

            @Override
            public void onFail(@Nullable Exception e) {
                super.onFail(e);
                // After a failure the grids stay empty from loadLevel's clear until reset or
                // another load.
                PlayActivity.this.toast("获取成语失败");
                PlayActivity.this.hideDialog();
            }

            @Override
            public void onEnd(@NotNull Call call) {
                Intrinsics.checkNotNullParameter(call, "call");
            }
        });
    }

    @Nullable
    public final String getMAnswer() {
        return this.mAnswer;
    }

    @Nullable
    public final Integer getMLevel() {
        return this.mLevel;
    }

    @Nullable
    public final String getMWard() {
        return this.mWard;
    }

    /**
     * Clears both lists in place before the request, and both grids with them, so a reset or a
     * next level never appends to the previous idiom. The dialog shown here is hidden either by
     * the idiom request or below when no level comes back.
     */
    public final void loadLevel() {
        this.mSolved = false;
        this.dataPlayIdioms.clear();
        this.dataAnswerIdioms.clear();
        if (this.adapterPlay != null) {
            this.adapterPlay.notifyDataSetChanged();
        }
        if (this.adapterAnswer != null) {
            this.adapterAnswer.notifyDataSetChanged();
        }
        showDialog();
        EasyHttp.get(this).api(new LevelApi()).request(new HttpCallback<HttpData<Integer>>(this) {
            @Override
            public void onStart(@NotNull Call call) {
                Intrinsics.checkNotNullParameter(call, "call");
            }

            @Override
            public void onSucceed(@NotNull HttpData<Integer> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                PlayActivity playActivity = PlayActivity.this;
                Integer level = data.getData();
                // The server returns the last finished level; play the next one
                playActivity.setMLevel(level == null ? null : Integer.valueOf(level.intValue() + 1));
                TextView tvLevel = PlayActivity.this.getTvLevel();
                if (tvLevel != null) {
                    // A server value of 4 gives mLevel 5 and the label 第5关.
                    tvLevel.setText(Intrinsics.stringPlus("第", PlayActivity.this.getMLevel()) + "关");
                }
                if (PlayActivity.this.getMLevel() != null) {
                    PlayActivity.this.loadIdioms(PlayActivity.this.getMLevel());
                }
                if (data.getData() == null) {
                    PlayActivity.this.hideDialog();
                }
            }

            @Override
            public void onFail(@Nullable Exception e) {
                super.onFail(e);
                PlayActivity.this.toast("获取关卡失败");
                PlayActivity.this.hideDialog();
            }

            @Override
            public void onEnd(@NotNull Call call) {
                Intrinsics.checkNotNullParameter(call, "call");
            }
        });
    }

    /**
     * Builds both grids from one puzzle and only appends, so it relies on loadLevel having just
     * cleared the lists. A null bean leaves everything empty. For idiom "AB?D" with options
     * "x,y,z" it makes cells A, B, empty and D, selects position 2, and adds three option cells.
     */
    public final void makeData(@Nullable IdiomsApi.Bean bean) {
        if (bean != null) {
            setMAnswer(bean.getAnswer());
            String idiom = bean.getIdiom();
            if (idiom != null) {
                int i = 0;
                // i counts every character, so the position passed to the adapter matches the
                // cell's index in dataPlayIdioms. Each '?' passes its own index in turn.
                for (char c : idiom.toCharArray()) {
                    // '?' marks the blank the player has to fill in
                    if (String.valueOf(c).equals("?")) {
                        IdiomsPlayAdapter idiomsPlayAdapter = adapterPlay;
                        if (idiomsPlayAdapter != null) {
                            idiomsPlayAdapter.setSelectedPosition(i);
                        }
                        getDataPlayIdioms().add(new IdiomsPlayAdapter.IdiomsInfo("", 0));
                    } else {
                        getDataPlayIdioms().add(new IdiomsPlayAdapter.IdiomsInfo(String.valueOf(c), 0));
                    }
                    i++;
                }
            }
            RecyclerView.Adapter adapter = this.adapterPlay;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            String options = bean.getOptions();
            if (options != null) {
                // Kotlin's split keeps empty pieces, so "x,,y" gives three options and an empty
                // options string gives one empty option.
                List<String> list = StringsKt.split(options, new String[]{","}, false, 0);
                for (String str : list) {
                    getDataAnswerIdioms().add(str);
                }
            }
            RecyclerView.Adapter adapter2 = this.adapterAnswer;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        }
    }

    public final void setMAnswer(@Nullable String str) {
        this.mAnswer = str;
    }

    public final void setMLevel(@Nullable Integer num) {
        this.mLevel = num;
    }

    public final void setMWard(@Nullable String str) {
        this.mWard = str;
    }

    /**
     * Only taps on the answer grid count, and none once the level is solved until the win fails
     * to submit or a level loads. The chosen option is always written into the selected blank
     * cell, so a wrong pick stays visible until the level is reloaded.
     */
    @Override
    public void onItemClick(@Nullable RecyclerView recyclerView, @Nullable View view, int i) {
        if (Intrinsics.areEqual(recyclerView, getRecyclerViewAnswer()) && !this.mSolved) {
            IdiomsPlayAdapter idiomsPlayAdapter = adapterPlay;
            Integer selectedPosition = idiomsPlayAdapter == null ? null : idiomsPlayAdapter.getSelectedPosition();
            // Throws when there is no adapter or it reports no selected position.
            Intrinsics.checkNotNull(selectedPosition);
            // The cell is replaced with a new IdiomsInfo of type 0 rather than edited in place.
            this.dataPlayIdioms.set(selectedPosition, new IdiomsPlayAdapter.IdiomsInfo(this.dataAnswerIdioms.get(i), 0));
            // Case-sensitive match. A null mAnswer never matches, since options from split are
            // never null.
            if (StringsKt.equals(this.mAnswer, this.dataAnswerIdioms.get(i), false)) {
                // Every cell gets type 1, not only the one just filled.
                for (IdiomsPlayAdapter.IdiomsInfo idiomsInfo : this.dataPlayIdioms) {
                    if (idiomsInfo != null) {
                        idiomsInfo.setType(1);
                    }
                }
                this.mSolved = true;
                submitIdiomSuccess();
            } else {
                // A wrong pick leaves mSolved false, so another option can be tried in the same
                // blank and overwrites this one.
                SoundPoolHelper.Companion.playGetPoint(this);
                toast("答案有误，请仔细检查");
            }
            // Refreshes the grid on both paths, so the written option and any type changes show at
            // once.
            RecyclerView.Adapter adapter = adapterPlay;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Log
        public final void start(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PlayActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
            // is not an Activity, such as an application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
