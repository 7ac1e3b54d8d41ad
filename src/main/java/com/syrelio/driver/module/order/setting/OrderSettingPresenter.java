/*
 * Drives the order-listening settings screen, which holds a remind type and an optional
 * appointment window with a start and an end time. load reads the local driver's stored listener
 * setting and pushes the remind type to the view. The pick and clear methods change the in-memory
 * times through a TimeDialog. reloadOnway sends the remind type and window to the server and, on
 * success, stores the setting locally and tells the view. listenerSetting is assigned only in
 * load, so setRemindType, the clear methods and reloadOnway need load to have run first.
 */
package com.syrelio.driver.module.order.setting;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.entity.OrderListenerEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.TimeVO;
import com.syrelio.driver.widget.select.TimeDialog;

import java.util.Calendar;

import javax.inject.Inject;

public class OrderSettingPresenter extends BasePresenter implements OrderSettingContract.Presenter {
   private OrderSettingContract.View view;
   private DutyRepository dutyRepository;
   private UserRepository userRepository;
   /**
    * The selected window; null means no bound is set, and reloadOnway then sends an empty string
    * for it.
    */
   private TimeVO startTime;
   private TimeVO endTime;
   /**
    * Millisecond stamps copied from the picked TimeVO in the dialog callbacks; load does not set
    * them.
    */
   protected long startTimeStamp;
   protected long endTimeStamp;

   /**
    * Stored setting for the local driver, read in load and edited in place by the setters before
    * being saved.
    */
   private OrderListenerEntity listenerSetting;


   @Inject
   public OrderSettingPresenter(DutyRepository dutyRepository, UserRepository userRepository,
                                OrderSettingContract.View view) {
      this.dutyRepository = dutyRepository;
      this.userRepository = userRepository;
      this.view = view;
   }

   /**
    * 判断开始结束时间是否符合要求
    */
   private boolean isValidTime(TimeVO startTime, TimeVO endTime) {
      if (startTime == null) {
         return true;
      }
      if (startTime.year > endTime.year
              || startTime.month > endTime.month
              || startTime.day > endTime.day) {
         return false;
      }
      return startTime.hour <= 23;
   }

   /**
    * 把提醒类型转换成选项的index
    */
   private int remindTypeToIndex(int type) {
      // Maps a remind type to an option position: 2 gives 0, 3 gives 1, 4 gives 2, and any other
      // value, such as 1 or 0, falls through to 3.
      if (type == 2) {
         return 0;
      } else if (type == 3) {
         return 1;
      } else if (type == 4) {
         return 2;
      }
      return 3;
   }

   @Override
   public void pickStartTime() {
      // The previous start time is passed to the dialog as the preselected value.
      new TimeDialog(view.getContext(), (dialog, timeVO) -> {
         dialog.dismiss();
         startTime = timeVO;
         startTimeStamp = startTime.timeStmap;
         view.showStartTime(startTime.getStrTime(), startTime.timeStmap);
         // A new start at or after the current end voids the end; with an end stamp of 1000 and a
         // picked start of 1000, the end is cleared and the view shows "" and 0.
         if (endTime != null && endTime.timeStmap <= startTime.timeStmap) {
            endTimeStamp = 0;
            endTime = null;
            view.showEndTime("", 0);
         }
      }).setSelectTime(startTime).builder().show();
   }

   @Override
   public void setRemindType(int remindType) {
      listenerSetting.remindType = remindType;
      view.showRemindType(listenerSetting.remindType);
   }

   @Override
   public void pickEndTime() {
      Calendar c = Calendar.getInstance();
      c.add(Calendar.DAY_OF_MONTH, 2);
      TimeVO.createFrom(c.getTimeInMillis());
      // The dialog gets the current start and the previous end; the chosen value replaces endTime
      // and endTimeStamp and is shown at once.
      new TimeDialog(view.getContext(), (dialog, timeVO) -> {
         dialog.dismiss();
         endTime = timeVO;
         endTimeStamp = endTime.timeStmap;
         view.showEndTime(endTime.getStrTime(), endTime.timeStmap);
      }).setStartTime(startTime).setSelectTime(endTime).builder().show();
   }

   @Override
   public void clearStartTime() {
      // Only the in-memory state changes here; nothing is sent or stored until reloadOnway.
      startTime = null;
      listenerSetting.appointTimeStart = null;
   }

   @Override
   public void clearEndTime() {
      endTime = null;
      listenerSetting.appointTimeEnd = null;
   }

   @Override
   public void reloadOnway() {
      int type = listenerSetting.getRemindType();
      String start, end;
      // Times go to the server as millisecond stamps in string form, with an empty string for an
      // unset bound.
      if (startTime == null) {
         start = "";
      } else {
         start = String.valueOf(startTime.timeStmap);
      }
      if (endTime == null) {
         end = "";
      } else {
         end = String.valueOf(endTime.timeStmap);
      }
      listenerSetting.appointTimeStart = start;
      listenerSetting.appointTimeEnd = end;
      // The progress indicator shows on subscribe and hides after the stream ends with either
      // success or error. The local copy is saved only after the server accepts, and errors go to
      // showNetworkError with the network_error string.
      subscriptions.add(dutyRepository.reqSaveListenerSetting(type, start, end).compose(RxUtil.applySchedulers())
              .doOnSubscribe(() -> {
                 view.showProgress(true);
              })
              .doAfterTerminate(() -> {
                 view.hideProgress();
              })
              .subscribe(result -> {
                 dutyRepository.saveListenerSetting(userRepository.getLocalDriverUuid(), listenerSetting);
                 view.onSaveSuccess();
              },throwable -> {
                 showNetworkError(throwable, R.string.network_error, view, userRepository);
              }));
   }

   public void load() {
      listenerSetting = dutyRepository.getListenerSetting(userRepository.getLocalDriverUuid());
      int remindType = listenerSetting.getRemindType();
      view.selectRemindIndex(remindTypeToIndex(remindType));
      view.showRemindType(remindType);

      // Both times are rebuilt from the stored setting, then any time already in the past is
      // dropped. For example, a stored end earlier than the current millis leaves endTime null.
      startTime = TimeVO.createFrom(listenerSetting.getStartTime());
      endTime = TimeVO.createFrom(listenerSetting.getEndTime());

      //超过了结束时间
      long cur = System.currentTimeMillis();
      if (startTime != null && cur > startTime.timeStmap) {
         startTime = null;
      }
      if (endTime != null && cur > endTime.timeStmap) {
         endTime = null;
      }
   }

   public TimeVO getStartTime() {
      return startTime;
   }

   public TimeVO getEndTime() {
      return endTime;
   }

   public void detach() {
   }
}
