/*
 * Shows a grid of payment channels and decides at start-up whether to pay at once from the balance
 * or ask the user to pick a top-up channel. onCreate reads the book, pay-mode and order extras
 * from the launching intent and copies the balance into the order. It then either hands the order
 * to PayManager or starts LoadChargeTypesTask to fill the grid. The helper listener, handler and
 * task classes reach itemList, iconMap, gridAdapter and the other private state through the static
 * accessors. The handler stays registered with MessageBus from onCreate until onDestroy.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BookDetail;
import unnamed.BookEntity;
import unnamed.ChargeCloseClickListener;
import unnamed.ChargeResultHandler;
import unnamed.ChargeTypeAdapter;
import unnamed.ChargeTypeItemClickListener;
import unnamed.LoadChargeTypesTask;
import unnamed.MessageBus;
import unnamed.OrderInfo;
import unnamed.PayManager;
import unnamed.ChapterDownloadState;
import unnamed.ShelfEntry;
import unnamed.ShelfType;
import unnamed.BookRepository;

public class ChargeTypeActivity extends Activity {
   /**
    * Never null once onCreate has run: a missing "order_data" extra is replaced by a new order
    * with price 0.
    */
   private OrderInfo orderData;
   private BookDetail bookData;
   private ChapterDownloadState payModeData;
   private BookRepository payHelper;
   View backButton;
   private Handler handler;
   private ChargeTypeAdapter gridAdapter;
   /**
    * Channel items for the grid, created empty; other classes fill them through getItemList.
    */
   private List itemList;
   /**
    * Maps PayManager channel keys to drawable ids; several keys share one icon, such as the three
    * that use charge_sms.
    */
   private HashMap iconMap;

   /**
    * These static accessors return the activity's live objects, so changes made through them act
    * on the activity's own state.
    */
   public static BookRepository getPayHelper(ChargeTypeActivity activity) {
      return activity.payHelper;
   }

   public static Intent buildChapterIntent(ChargeTypeActivity activity, String key) {
      return activity.createChapterIntent(key);
   }

   public static BookDetail getBookData(ChargeTypeActivity activity) {
      return activity.bookData;
   }

   public static OrderInfo getOrderData(ChargeTypeActivity activity) {
      return activity.orderData;
   }

   public static ChargeTypeAdapter getGridAdapter(ChargeTypeActivity activity) {
      return activity.gridAdapter;
   }

   public static ChapterDownloadState getPayModeData(ChargeTypeActivity activity) {
      return activity.payModeData;
   }

   public static List getItemList(ChargeTypeActivity activity) {
      return activity.itemList;
   }

   public static HashMap getIconMap(ChargeTypeActivity activity) {
      return activity.iconMap;
   }

   public ChargeTypeActivity() {
      super();
      this.iconMap = new HashMap();
      this.itemList = new ArrayList();
      // Built in the constructor so the handler already exists when onCreate registers it with
      // MessageBus.
      this.handler = new ChargeResultHandler(this);
   }

   private void bindListeners() {
      this.backButton.setOnClickListener(new ChargeCloseClickListener(this));
   }

   /**
    * Needs bookData to be set, because the book id and name are read from it. The intent carries a
    * ShelfEntry of type ST_BOOKDIRECTORY under "ChapterIntent" and names no target component.
    */
   private Intent createChapterIntent(String key) {
      ShelfEntry entry = new ShelfEntry();
      entry.setKey(key);
      entry.setType(ShelfType.ST_BOOKDIRECTORY);
      Bundle bundle = new Bundle();
      Intent intent = new Intent();
      // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      BookEntity book = new BookEntity();
      book.setBookId(bookData.getBookId());
      book.setTitle(bookData.getBookName());
      entry.setEntity(book);
      bundle.putSerializable("ChapterIntent", entry);
      intent.putExtras(bundle);
      return intent;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.charge_type);
      this.payHelper = new BookRepository(this.getApplicationContext());
      this.initView();
      // Must run after initView, which assigns the backButton used here.
      this.bindListeners();
      this.bookData = (BookDetail)this.getIntent().getSerializableExtra("book_data");
      this.payModeData = (ChapterDownloadState)this.getIntent().getSerializableExtra("pay_mode_data");
      this.orderData = (OrderInfo)this.getIntent().getSerializableExtra("order_data");
      if(this.orderData == null) {
         this.orderData = new OrderInfo();
         this.orderData.price = 0;
      }

      // Registered before any payment or load starts, so results posted to the bus can reach the
      // handler.
      MessageBus.register(this.handler);
      if(this.payModeData != null) {
         this.orderData.balance = this.payModeData.balance;
      }

      // Three cases. With no pay-mode data, payType is 4 and channels load. With price 30 and
      // balance 50 the order is paid at once, and an equal price and balance also pays. With price
      // 60 and balance 50 an insufficient-balance toast shows and channels load.
      if(this.payModeData == null) {
         this.orderData.payType = 4;
         new LoadChargeTypesTask(this, null).execute(new String[]{""});
      }
      else if(this.orderData.price <= this.orderData.balance) {
         new PayManager(this).pay(this.orderData);
      }
      else {
         Toast.makeText(this.getApplicationContext(), "余额不足，请充值", Toast.LENGTH_SHORT).show();
         new LoadChargeTypesTask(this, null).execute(new String[]{""});
      }
   }

   @Override
   protected void onDestroy() {
      // Unregistered before super.onDestroy so the destroyed activity gets no more bus messages.
      MessageBus.unregister(this.handler);
      super.onDestroy();
   }

   private void initView() {
      this.iconMap.put(PayManager.channelRdo, Integer.valueOf(R.drawable.charge_rdo));
      this.iconMap.put(PayManager.channelSky, Integer.valueOf(R.drawable.charge_sky));
      this.iconMap.put(PayManager.channelAlipay, Integer.valueOf(R.drawable.charge_alipay));
      this.iconMap.put(PayManager.channelDushuka, Integer.valueOf(R.drawable.charge_dushuka));
      this.iconMap.put(PayManager.channelSms, Integer.valueOf(R.drawable.charge_sms));
      this.iconMap.put(PayManager.channelHuajianDx, Integer.valueOf(R.drawable.charge_sms));
      this.iconMap.put(PayManager.channelHuajianLt, Integer.valueOf(R.drawable.charge_sms));
      this.iconMap.put(PayManager.channelYue, Integer.valueOf(R.drawable.charge_yue));
      this.iconMap.put(PayManager.channelDaiji, Integer.valueOf(R.drawable.charge_rdo));
      this.iconMap.put(PayManager.channelChongzhika, Integer.valueOf(R.drawable.charge_card));
      this.iconMap.put(PayManager.channelYibaoJw, Integer.valueOf(R.drawable.charge_yibao));
      this.iconMap.put(PayManager.channelYibaoSzx, Integer.valueOf(R.drawable.charge_yibao));
      this.iconMap.put(PayManager.channelYibaoLt, Integer.valueOf(R.drawable.charge_yibao));
      this.iconMap.put(PayManager.channelYibaoZt, Integer.valueOf(R.drawable.charge_yibao));
      this.backButton = this.findViewById(R.id.back_button);
      MyGridView gridView = (MyGridView)this.findViewById(R.id.charge_grid);
      gridView.setOnItemClickListener(new ChargeTypeItemClickListener(this));
      // The grid is attached before any channel is loaded.
      this.gridAdapter = new ChargeTypeAdapter(this, null);
      gridView.setAdapter(this.gridAdapter);
      this.gridAdapter.notifyDataSetChanged();
   }
}
