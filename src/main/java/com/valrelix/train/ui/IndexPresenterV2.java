/*
 * Presents the index list. initData asks the view to trigger a refresh, and refresh fills the
 * view's data list with a fixed layout instead of loading it from the network. submitContact sends
 * a name, phone and pay method to the API behind a loading transformer and tells the view to show
 * a success report. Its errors go to RxHelper.errorAction. The view is the IndexFragmentV2
 * returned by getMvpView.
 */
package com.valrelix.train.ui;

import com.valrelix.train.R;
import com.garravio.base.ui.base.AdapterOwner;
import com.garravio.base.ui.base.BaseListPresenter;
import com.garravio.ui.StateListener;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListEntry;
import kotlin.collections.CollectionsKt;
import unnamed.RxHelper;
import rx.functions.Action1;
import kotlin.jvm.functions.Function1;

public final class IndexPresenterV2 extends BaseListPresenter<ListEntry, IndexFragmentV2> {

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    private HashMap cache;

    /**
     * Does nothing when cache has never been created; called from onDestroyView.
     */
    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }
    
    private final void loadIndexItems() {
        // Rebuilds the list as seven entries alternating section numbers and titles: 1, title 1,
        // 2, title 2, 3, title 3, 4. Clearing first keeps repeated refreshes from duplicating
        // entries.
        this.getMvpView().getDataList().clear();
        this.getMvpView().getDataList().addAll(CollectionsKt.listOf(1));
        this.getMvpView().getDataList().addAll(CollectionsKt.listOf(this.getString(R.string.index_title_1)));
        this.getMvpView().getDataList().addAll(CollectionsKt.listOf(2));
        this.getMvpView().getDataList().addAll(CollectionsKt.listOf(this.getString(R.string.index_title_2)));
        this.getMvpView().getDataList().addAll(CollectionsKt.listOf(3));
        this.getMvpView().getDataList().addAll(CollectionsKt.listOf(this.getString(R.string.index_title_3)));
        this.getMvpView().getDataList().addAll(CollectionsKt.listOf(4));
        AdapterOwner.AdapterOwnerDelegate.notifyDataSetChanged(this.getMvpView());
        this.getMvpView().finishRefreshing();
        this.getMvpView().showProgress();
    }
    
    public void initData() {
        super.initData();
        this.getMvpView().triggerRefresh();
    }
    
    public final void submitContact(String name, String phone, int payMethod) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        // The subscription is bound to the view's lifecycle helper, and the loading transformer
        // reports state to this presenter as a StateListener.
        RxHelper.bindSubscription(ApiService.INSTANCE.submitProfile(name, phone, payMethod, 51)
                .compose(RxHelper.loadingTransformer((StateListener) this))
                .subscribe((Action1<BaseResponse>) 
                      (new Action1() {
                          public final void accept(BaseResponse it) {
                              IndexPresenterV2.viewOf(IndexPresenterV2.this).showReportSuccess();
                          }

                          public void call(Object o) {
                              accept((BaseResponse) o);
                          }
                      }),
                        (Action1) new FunctionActionWrapper((Function1) ErrorActionRef.INSTANCE)),
                this.getMvpView().getLifecycleHelper());
    }

    public void refresh() {
       loadIndexItems();
    }

    /**
     * Static accessor used by the anonymous success action to reach the view.
     */
    public static final IndexFragmentV2 viewOf(IndexPresenterV2 $this) {
        return $this.getMvpView();
    }
}
