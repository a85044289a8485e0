package com.garsavan.spap.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * rx定时器
 * <p>
 * interval(ms, next) waits the given milliseconds once and then calls next.doNext() on the main
 * thread (a screen closes after a short pause this way). intervaling(ms, next) counts 0, 1, ... 100,
 * one step every given milliseconds, handing each number to the main thread - the mail screens run
 * their progress bars with it. Each call returns its Subscription so that it can be stopped early.
 */
public class RxTimerUtil {

    /**
     * Upper end of the count that intervaling hands out.
     */
    private static final int MAX_COUNT = 100;

    public interface IRxNext {
        /**
         * interval的回调
         */
        default void doNext() {
        }

        /**
         * intervaling的回调，number为当前计数
         */
        default void doNext(long number) {
        }
    }

    public interface SendIRxNext {
        void senddoNext(int number);
    }

    /**
     * milliseconds毫秒后执行一次
     */
    public static Subscription interval(long milliseconds, final IRxNext next) {
        return Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (next != null) {
                        next.doNext();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 每隔milliseconds毫秒计数一次，从0数到100
     */
    public static Subscription intervaling(long milliseconds, final IRxNext next) {
        return count(milliseconds)
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 每隔milliseconds毫秒计数一次，从0数到100
     */
    public static Subscription intervaling(long milliseconds, final SendIRxNext next) {
        return count(milliseconds)
                .subscribe(number -> {
                    if (next != null) {
                        next.senddoNext(number.intValue());
                    }
                }, Throwable::printStackTrace);
    }

    private static Observable<Long> count(long milliseconds) {
        return Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .take(MAX_COUNT + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
