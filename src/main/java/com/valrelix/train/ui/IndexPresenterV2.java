package com.valrelix.train.ui;

import com.valrelix.train.R;
import com.garravio.base.ui.base.BaseListPresenter;
import com.garravio.ui.StateListener;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.Checks;
import unnamed.ListEntry;
import unnamed.ListFactory;
import unnamed.RxHelper;
import unnamed.SingleAction;
import unnamed.SingleArgFunction;

/**
 * Presenter for the home list. It builds a fixed sequence of entries instead of paging from the
 * server.
 */
public final class IndexPresenterV2 extends BaseListPresenter<ListEntry, IndexFragmentV2> {

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    private HashMap cache;

    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }
    
    /**
     * Clears the list first so that repeated calls do not duplicate rows. The order is: section
     * markers 1 to 4, with title strings 1 to 3 between them, giving 7 rows in total. Any view
     * type that depends on position must keep this order.
     */
    private final void loadIndexItems() {
        this.getMvpView2().getDataList().clear();
        this.getMvpView2().getDataList().addAll(ListFactory.listOf(1));
        this.getMvpView2().getDataList().addAll(ListFactory.listOf(this.getString(R.string.index_title_1)));
        this.getMvpView2().getDataList().addAll(ListFactory.listOf(2));
        this.getMvpView2().getDataList().addAll(ListFactory.listOf(this.getString(R.string.index_title_2)));
        this.getMvpView2().getDataList().addAll(ListFactory.listOf(3));
        this.getMvpView2().getDataList().addAll(ListFactory.listOf(this.getString(R.string.index_title_3)));
        this.getMvpView2().getDataList().addAll(ListFactory.listOf(4));
        this.getMvpView2().refreshList();
        this.getMvpView2().finishRefresh();
        this.getMvpView2().showProgress();
    }
    
    public void initData() {
        super.initData();
        this.getMvpView2().prepareList();
    }
    
    /**
     * Sends the contact form with the fixed extra argument 51. The loading transformer shows
     * progress while the request runs, and success tells the view to show the report confirmation.
     */
    public final void submitContact(String name, String phone, int payMethod) {
        Checks.checkParameterNotNull(name, "name");
        Checks.checkParameterNotNull(phone, "phone");
        RxHelper.bindSubscription(ApiService.INSTANCE.submitProfile(name, phone, payMethod, 51)
                .compose(RxHelper.loadingTransformer((StateListener) this))
                .subscribe((SingleAction<BaseResponse>) 
                      (new SingleAction() {
                          public final void accept(BaseResponse it) {
                              IndexPresenterV2.viewOf(IndexPresenterV2.this).showReportSuccess();
                          }

                          public void call(Object o) {
                              accept((BaseResponse) o);
                          }
                      }),
                        (SingleAction) new FunctionActionWrapper((SingleArgFunction) ErrorActionRef.INSTANCE)),
                this.getMvpView2().getLifecycleHelper());
    }

    /**
     * Called back from the parent; rebuilds the static list.
     */
    public void getParentCallback() {
       loadIndexItems();
    }

    public static final IndexFragmentV2 viewOf(IndexPresenterV2 $this) {
        return $this.getMvpView2();
    }
}
