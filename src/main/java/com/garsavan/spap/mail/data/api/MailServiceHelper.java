/*
 * Wraps the callback-based mail operations of MailService, MailTaskManager and Account into RxJava
 * 1 Observables that run on the io scheduler. Most methods check the account first, then start the
 * real call inside Observable.create. The MailListener success callback emits one value and
 * completes. The failure callback either signals onError or, for the server checks, sending and
 * the folder list, emits a fallback value of false or null. Work starts only on subscription,
 * except in four places: the checkIncoming calls in both list methods, buildMessage and
 * saveMailToFolder all run at once on the caller's thread. sendMailMessage also reports its
 * outcome on RxBus.
 */
package com.garsavan.spap.mail.data.api;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.garsavan.spap.mail.data.model.MailFolderSync;
import com.garsavan.spap.mail.data.model.MailMessageResult;
import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailListener;
import com.garsavan.spap.mail.service.MailService;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.service.mailtask.RemoteListlMailTask;
import com.garsavan.spap.mail.service.mailtask.SendMessageTask;
import com.garsavan.spap.mail.utils.MailUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 邮件助手
 */
public class MailServiceHelper {
	/**
	 * Class.toString() gives "class " followed by the fully qualified name, so log tags carry that
	 * whole string rather than the simple class name.
	 */
	private static final String TAG = MailServiceHelper.class.toString();

	/**
	 * 检测Imap信息
	 *
	 */
	//检测IMAP服务器的配置是否正确
	public static Observable<Boolean> checkIncomingMailServer(final Account account) {
		// The null check throws synchronously at call time, before any Observable exists, so
		// callers get the exception directly rather than through onError.
		if (account == null) {
			throw new IllegalArgumentException("Account can not be null");
		}
		return Observable.create((Action1<Emitter<Boolean>>) booleanEmitter -> {
			// Any failure of checkIncoming becomes a false value instead of onError. Subscribers
			// tell success from failure only by the emitted boolean, and the exception message is
			// only logged.
			try {
				account.checkIncoming();
				booleanEmitter.onNext(true);
				booleanEmitter.onCompleted();
			} catch (Exception e) {
				LogUtil.e("检查IMAP邮件服务器信息出错：" + e.getMessage());
				booleanEmitter.onNext(false);
				booleanEmitter.onCompleted();
			}
		}, Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());
	}

	//检测SMTP服务器的配置是否正确
	public static Observable<Boolean> checkSMTPMailServer(final Account account) {
		if (account == null) {
			throw new IllegalArgumentException("SMTPSession can not be null");
		}
		return Observable.create((Action1<Emitter<Boolean>>) booleanEmitter -> {
			try {
				// Works like the IMAP check: an exception from checkOutgoing becomes a single
				// false value followed by completion.
				account.checkOutgoing();
				LogUtil.i("检查SMTP邮件服务器信息成功");
				booleanEmitter.onNext(true);
				booleanEmitter.onCompleted();
			} catch (Exception e) {
				LogUtil.e("检查SMTP邮件服务器信息出错：" + e.getMessage());
				booleanEmitter.onNext(false);
				booleanEmitter.onCompleted();
			}
		}, Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());
	}

	/**
	 * 获取邮件存储文件夹信息
	 *
	 * @param account 账户信息
	 */
	//连接远程邮箱文件夹
	public static Observable<MailFolderSync> getMailFoldersFromServer(final Account account) {
		Objects.requireNonNull(account, "Account can not be null !!!");
		// Subscribing starts queryRemoteFolders, and the listener turns its one callback into one
		// emission or one error. BUFFER mode holds the value if the callback fires before
		// downstream requests it.
		return Observable.create((Action1<Emitter<MailFolderSync>>) booleanEmitter -> MailService.getInstance().queryRemoteFolders(account, new MailListener<MailFolderSync>() {

			@Override
			public void onSucceed(MailFolderSync result) {
				booleanEmitter.onNext(result);
				booleanEmitter.onCompleted();
				LogUtil.i(TAG, "获取远程文件夹成功" + result);
			}

			@Override
			public void onFailed(Exception error) {
				// onError ends the stream, so the emitter ignores the onCompleted that follows.
				booleanEmitter.onError(error);
				booleanEmitter.onCompleted();
				LogUtil.i(TAG, "获取远程文件夹失败" + error);
			}
		}), Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());
	}

	/**
	 * 获取邮件详情
	 *
	 * @param mfolderID  文件夹名字
	 * @param messageIds 邮件id
	 */
	public static Observable<List<? extends Message>> getRemoteMessages(final Account account, String mfolderID, String messageIds) {
		Objects.requireNonNull(account, "Account can not be null !!!");

		// The folder id and message id string go to remoteMessages unchanged, and whatever list
		// the listener receives is emitted as-is.
		return Observable.create((Action1<Emitter<List<? extends Message>>>)
				booleanEmitter -> MailService.getInstance().remoteMessages(account, mfolderID, messageIds, new MailListener<List<? extends Message>>() {

			@Override
			public void onSucceed(List<? extends Message> result) {
				booleanEmitter.onNext(result);
				booleanEmitter.onCompleted();
			}

			@Override
			public void onFailed(Exception error) {
				booleanEmitter.onError(error);
				booleanEmitter.onCompleted();
				LogUtil.i(TAG, "获取详情" + error);
			}
		}), Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());

	}

	//检查对应的用户配置，然后从服务器拉取指定文件夹的邮件
	public static Observable<MailMessageResult> listRemoteMessages(final Account account, String mfolderID, List<Message> messages) {
		if (account == null) {
			throw new IllegalArgumentException("Account can not be null");
		}
		// checkIncoming runs eagerly on the calling thread, under a lock on MailService.class, so
		// it never overlaps other code that holds the same lock. Its exceptions are only logged,
		// so the list task is still queued when the check fails.
		try {
			synchronized (MailService.class) {
				account.checkIncoming();
				LogUtil.i("zzzzm:开始checkIncoming2");
			}
		} catch (Exception e) {
			LogUtil.e("zzzzm:开始checkIncoming2:" + e.getMessage());
		}
		// Nothing is fetched until subscription. Then a RemoteListlMailTask goes to
		// MailTaskManager, and on success its account, folderName and remoteMessageArray are
		// copied into a new MailMessageResult.
		return Observable.create(new Action1<Emitter<MailMessageResult>>() {
									 @Override
									 public void call(Emitter<MailMessageResult> booleanEmitter) {

										 //在这里使用了taskManager；
										 MailTaskManager.getInstance().addTask(new RemoteListlMailTask(account, mfolderID, messages, new MailListener<RemoteListlMailTask>() {

											 @Override
											 public void onSucceed(RemoteListlMailTask result) {

												 MailMessageResult mailMessageResult = new MailMessageResult();
												 mailMessageResult.account = result.account;
												 mailMessageResult.folderName = result.folderName;
												 mailMessageResult.messages = result.remoteMessageArray;
												 booleanEmitter.onNext(mailMessageResult);
												 booleanEmitter.onCompleted();
											 }

											 @Override
											 public void onFailed(Exception error) {
												 booleanEmitter.onError(error);
												 booleanEmitter.onCompleted();
											 }
										 }));
									 }
								 }

				, Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());
	}

	/**
	 * Matches listRemoteMessages except that checkIncoming runs without the MailService.class lock
	 * and its exceptions are swallowed without logging; it still returns an Observable.
	 */
	public static Observable<MailMessageResult> listRemoteMessagesNoObs(final Account account, String mfolderID, List<Message> messages) {
		//检测用户信息是否正确
		if (account == null) {
			throw new IllegalArgumentException("Account can not be null");
		}
		try {
			account.checkIncoming();
		} catch (Exception e) {
		}
		//通过taskManager添加拉取邮件的任务
		return Observable.create(new Action1<Emitter<MailMessageResult>>() {
									 @Override
									 public void call(Emitter<MailMessageResult> booleanEmitter) {
										 MailTaskManager.getInstance().addTask(new RemoteListlMailTask(account, mfolderID, messages, new MailListener<RemoteListlMailTask>() {

											 @Override
											 public void onSucceed(RemoteListlMailTask result) {
												 MailMessageResult mailMessageResult = new MailMessageResult();
												 mailMessageResult.account = result.account;
												 mailMessageResult.folderName = result.folderName;
												 mailMessageResult.messages = result.remoteMessageArray;
												 booleanEmitter.onNext(mailMessageResult);
												 booleanEmitter.onCompleted();

											 }

											 @Override
											 public void onFailed(Exception error) {
												 booleanEmitter.onError(error);
												 booleanEmitter.onCompleted();
											 }
										 }));
									 }
								 }

				, Emitter.BackpressureMode.BUFFER)
				.subscribeOn(RxSchedulers.io());
	}

	/**
	 * 发送邮件
	 */
	public static Observable<Message> sendMailMessage(final Account account, final Message message) {
		// A null account yields Observable.just(null), not an error. Subscribers get the same
		// single null that a failed send produces, so null always means the message was not sent.
		if (account == null) {
			LogUtil.i("wgk", "account is null, it is unable to send email!");
			return Observable.just(null);
		}
		return Observable.create((Action1<Emitter<Message>>)
				message1 -> {
					MailTaskManager.getInstance().addTask(new SendMessageTask(account, message, new MailListener<Message>() {

						@Override
						public void onSucceed(Message result) {
							// The RxBus event is posted before the sent message reaches
							// subscribers, so bus listeners may react first.
							RxBus.getInstance().post("event_email_send_true", true);
							message1.onNext(result);
							message1.onCompleted();
						}

						@Override
						public void onFailed(Exception error) {
							//发送失败
							RxBus.getInstance().post("mail_send_defeated", error.getMessage());
							RxBus.getInstance().post("mail_sending", "error");
							// Failure reaches subscribers as a null value and completion, never as
							// onError; the error text travels only through the RxBus posts above.
							message1.onNext(null);
							message1.onCompleted();
						}
					}));
				}, Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());
	}

	/**
	 * 组建邮件
	 */

	public static Observable<Message> buildMessage(String subject, Address from, List<Address> to, List<Address> cc, List<Address> bcc, String content, List<MailAttachmentViewModel> mailAttachmentViewModels) {
		// MailService.buildMessage runs immediately on the caller's thread when this method is
		// called, not on subscription, and no subscribeOn is applied. The Observable only replays
		// the already built message.
		return Observable.just(MailService.getInstance().buildMessage(subject, from, to, cc, bcc, content, mailAttachmentViewModels));
	}

	/**
	 * 设置邮件的标记状态（已读，已删除）
	 */
	//flag 用来标记邮件的状态
	public static Observable<Boolean> setMessageFlags(final Account account, final String folderName, final List<String> uids, final Flag flag, final boolean set) {
		// The account is passed on without a null check. The Boolean from setMessagesFlags is
		// emitted unchanged, and failures go to onError.
		return Observable.create((Action1<Emitter<Boolean>>) booleanEmitter -> {
			MailService.getInstance().setMessagesFlags(account, folderName, uids, flag, set, new MailListener<Boolean>() {

				@Override
				public void onSucceed(Boolean result) {
					booleanEmitter.onNext(result);
					booleanEmitter.onCompleted();
				}

				@Override
				public void onFailed(Exception error) {
					booleanEmitter.onError(error);
					booleanEmitter.onCompleted();
				}
			});
		}, Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());
	}

	/**
	 * 移动邮件
	 *
	 */
	public static Observable<Map> moveMailToFolder(final Account account, final String folderName, final String destFolderName, final List<String> uidList) {
		if (account == null) {
			throw new IllegalArgumentException("Account can not be null");
		}
		return Observable.create(new Action1<Emitter<Map>>() {
									 @Override
									 public void call(Emitter<Map> booleanEmitter) {
										 // This catch covers only exceptions thrown directly by
										 // moveMessages. Such an exception is logged, and the
										 // Observable then emits no value and no terminal event.
										 try {
											 //传入源文件夹名和目标文件夹名
											 MailService.getInstance().moveMessages(account, folderName, destFolderName, uidList, new MailListener<Map>() {

												 @Override
												 public void onSucceed(Map result) {
													 // The result map from moveMessages is emitted
													 // unchanged as a raw Map.
													 booleanEmitter.onNext(result);
													 booleanEmitter.onCompleted();

												 }

												 @Override
												 public void onFailed(Exception error) {
													 // Failure is reported to subscribers through onError.
													 booleanEmitter.onError(error);
													 booleanEmitter.onCompleted();
												 }
											 });
										 } catch (Exception e) {
											 LogUtil.i(TAG, "===>:" + e.getMessage());
										 }
									 }
								 }
				, Emitter.BackpressureMode.BUFFER)
				.subscribeOn(RxSchedulers.io());
	}

	public static Observable<List<MailFolderDBModel>> fetchMailFolderList(final Account account) {

		if (account == null) {
			throw new IllegalArgumentException("Account can not be null");
		}
		//获取远程文件夹后，结合 Account 对文件夹进行划分，再返回给下游
		return Observable.create((Action1<Emitter<MailFolderSync>>) emitter -> {
			// This is the same remote folder query as getMailFoldersFromServer, but a failure is
			// emitted as a null value instead of onError.
			MailService.getInstance().queryRemoteFolders(account, new MailListener<MailFolderSync>() {

				@Override
				public void onSucceed(MailFolderSync result) {

					emitter.onNext(result);
					emitter.onCompleted();
				}

				@Override
				public void onFailed(Exception error) {
					emitter.onNext(null);
					emitter.onCompleted();
				}
			});
		}, Emitter.BackpressureMode.BUFFER)
				.concatMap(new Func1<MailFolderSync, Observable<? extends List<MailFolderDBModel>>>() {
					@Override
					public Observable<? extends List<MailFolderDBModel>> call(MailFolderSync mailFolderSync) {
						// concatMap turns the one MailFolderSync into one list through
						// MailUtil.divideDefaultFolder, which uses the account to sort the
						// folders.
						return Observable.just(MailUtil.divideDefaultFolder(account, mailFolderSync.folders));
					}
				})
				.subscribeOn(RxSchedulers.io());
	}

	public static Observable<Map> deleteMailMessages(final Account account, final String folderName, final List<String> uids, final boolean deleted) {
		if (account == null) {
			throw new IllegalArgumentException("Account can not be null");
		}
		return Observable.create(new Action1<Emitter<Map>>() {
			@Override
			public void call(Emitter<Map> booleanEmitter) {

				// The deleted flag is passed through to deleteMessages. Both outcomes are logged,
				// a success map is emitted as-is and a failure goes to onError.
				MailService.getInstance().deleteMessages(account, folderName, uids, deleted, new MailListener<Map>() {
					@Override
					public void onSucceed(Map result) {
						LogUtil.i("wjj  deletemial  error  =  " + result.toString());
						booleanEmitter.onNext(result);
						booleanEmitter.onCompleted();

					}

					@Override
					public void onFailed(Exception error) {
						LogUtil.i("wjj  deletemial  error  =  " + error.toString());
						booleanEmitter.onError(error);
						booleanEmitter.onCompleted();
					}
				});
			}
		}, Emitter.BackpressureMode.BUFFER).subscribeOn(RxSchedulers.io());
	}

	//保存邮件到对应的文件夹中
	public static void saveMailToFolder(final Account account, final String folderName, final Message message) {
		// The method returns nothing and the append's outcome is only logged, so callers cannot
		// learn whether the message was saved.
		if (account == null) {
			throw new IllegalArgumentException("Account can not be null");
		}

		//可以直接进行邮件记录的添加操作；
		try {
			//传入的操作对象--文件夹名--对应的文件的实体类
			MailService.getInstance().appendMessages(account, folderName, message, new MailListener<List<Message>>() {

				@Override
				public void onSucceed(List<Message> result) {
					LogUtil.i(TAG, "添加成功===>:" + result);
				}

				@Override
				public void onFailed(Exception error) {
					LogUtil.i(TAG, "===>:" + error.getMessage());
				}
			});
		} catch (Exception e) {
			LogUtil.i(TAG, "===>:" + e.getMessage());
		}
	}
}
