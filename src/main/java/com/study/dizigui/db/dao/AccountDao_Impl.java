/*
 * Implements AccountDao on a RoomDatabase for the t_permission_user table, mapping each
 * PermissionUserEntitiy field to one of fourteen columns. The constructor builds three statement
 * adapters (insert, delete by user_id, update by user_id), and the two that write full rows bind
 * the fields in the same column order. The three write methods each wrap an adapter call in a
 * begin, setTransactionSuccessful, endTransaction block, so a failure rolls back the whole batch.
 * delete runs at once on the calling thread, while insertAccount, updateAccount and queryUserInfo
 * do their database work only when the returned Rx type is subscribed.
 */
package com.study.dizigui.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.study.dizigui.db.entity.PermissionUserEntitiy;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.Completable;

public final class AccountDao_Impl implements AccountDao {
  /**
   * Shared by all three adapters and the query; every write method opens and closes its
   * transaction on this object.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a row that breaks a table constraint fails the statement instead of
   * overwriting, and inside insertAccount this fails the whole batch.
   */
  private final EntityInsertionAdapter<PermissionUserEntitiy> __insertionAdapterOfPermissionUserEntitiy;

  private final EntityDeletionOrUpdateAdapter<PermissionUserEntitiy> __deletionAdapterOfPermissionUserEntitiy;

  /**
   * Uses UPDATE OR REPLACE, so if the new values clash with another row's unique constraint,
   * SQLite removes that other row instead of failing.
   */
  private final EntityDeletionOrUpdateAdapter<PermissionUserEntitiy> __updateAdapterOfPermissionUserEntitiy;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermissionUserEntitiy = new EntityInsertionAdapter<PermissionUserEntitiy>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 follow the column order here, and bind below must fill them in
        // exactly this order.
        return "INSERT OR ABORT INTO `t_permission_user` (`user_id`,`user_portrait_url`,`user_phone`,`user_application_id`,`user_is_deleted`,`user_nick_name`,`user_school_year`,`user_sex`,`user_validity_time`,`user_create_time`,`user_update_time`,`wx_unionId`,`is_convertvip`,`is_convertcoupon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PermissionUserEntitiy value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.userPortraitUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userPortraitUrl);
        }
        if (value.userPhone == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userPhone);
        }
        if (value.userApplicationId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userApplicationId);
        }
        // A nullable Boolean keeps three states: TRUE binds 1, FALSE binds 0 and null binds SQL
        // NULL, which queryUserInfo maps back the same way.
        final Integer _tmp;
        if (value.userIsDeleted == null) {
          _tmp = null;
        } else {
          _tmp = value.userIsDeleted ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.userNickName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userNickName);
        }
        if (value.userSchoolYear == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userSchoolYear);
        }
        // userSex is nullable and stored as an integer, so null binds NULL rather than 0.
        if (value.userSex == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.userSex);
        }
        // These three are bound with no null branch, unlike the fields above.
        stmt.bindLong(9, value.userValidityTime);
        stmt.bindLong(10, value.userCreateTime);
        stmt.bindLong(11, value.userUpdateTime);
        if (value.wxUnionId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.wxUnionId);
        }
        // The two conversion flags have no null case: true binds 1 and false binds 0.
        final int _tmp_1;
        _tmp_1 = value.isConvertVip ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isConvertCoupon ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
      }
    };
    this.__deletionAdapterOfPermissionUserEntitiy = new EntityDeletionOrUpdateAdapter<PermissionUserEntitiy>(__db) {
      @Override
      public String createQuery() {
        // Only user_id locates the row, and the other fields of the entity are ignored. A null
        // userId binds NULL, and because `= NULL` is never true in SQL, nothing is deleted.
        return "DELETE FROM `t_permission_user` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PermissionUserEntitiy value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
      }
    };
    this.__updateAdapterOfPermissionUserEntitiy = new EntityDeletionOrUpdateAdapter<PermissionUserEntitiy>(__db) {
      @Override
      public String createQuery() {
        // Fourteen SET placeholders come first, then a fifteenth for the WHERE clause. Both take
        // the same userId, so this statement can never move a row to a different user_id.
        return "UPDATE OR REPLACE `t_permission_user` SET `user_id` = ?,`user_portrait_url` = ?,`user_phone` = ?,`user_application_id` = ?,`user_is_deleted` = ?,`user_nick_name` = ?,`user_school_year` = ?,`user_sex` = ?,`user_validity_time` = ?,`user_create_time` = ?,`user_update_time` = ?,`wx_unionId` = ?,`is_convertvip` = ?,`is_convertcoupon` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PermissionUserEntitiy value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.userPortraitUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userPortraitUrl);
        }
        if (value.userPhone == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userPhone);
        }
        if (value.userApplicationId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userApplicationId);
        }
        final Integer _tmp;
        if (value.userIsDeleted == null) {
          _tmp = null;
        } else {
          _tmp = value.userIsDeleted ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.userNickName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userNickName);
        }
        if (value.userSchoolYear == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userSchoolYear);
        }
        if (value.userSex == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.userSex);
        }
        stmt.bindLong(9, value.userValidityTime);
        stmt.bindLong(10, value.userCreateTime);
        stmt.bindLong(11, value.userUpdateTime);
        if (value.wxUnionId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.wxUnionId);
        }
        final int _tmp_1;
        _tmp_1 = value.isConvertVip ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isConvertCoupon ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // Parameter 15 fills the WHERE clause with the userId that was already bound to parameter
        // 1.
        if (value.userId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userId);
        }
      }
    };
  }

  @Override
  public void delete(final PermissionUserEntitiy userEntitiy) {
    // Unlike the Completable methods, this runs synchronously inside the caller's call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPermissionUserEntitiy.handle(userEntitiy);
      // Marking success before endTransaction commits the delete. If handle throws, this step is
      // skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertAccount(final PermissionUserEntitiy... userEntitiy) {
    // fromCallable defers the insert until subscription. An exception thrown inside reaches the
    // subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities are inserted in one transaction. If any one aborts, the ones already
          // written are rolled back. An empty array inserts nothing and still completes.
          __insertionAdapterOfPermissionUserEntitiy.insert(userEntitiy);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Single<PermissionUserEntitiy> queryUserInfo(final String userId) {
    final String _sql = "SELECT * FROM t_permission_user where user_id = ?";
    // The argument is bound now, when queryUserInfo is called, not at subscription. A null userId
    // binds NULL, which matches no row and so ends in EmptyResultSetException.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The callable runs once per subscription and emits either the entity or the thrown exception.
    return RxRoom.createSingle(new Callable<PermissionUserEntitiy>() {
      @Override
      public PermissionUserEntitiy call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once before reading. getColumnIndexOrThrow
          // fails the Single if any column is missing from the result.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_portrait_url");
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
          final int _cursorIndexOfUserApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_application_id");
          final int _cursorIndexOfUserIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "user_is_deleted");
          final int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick_name");
          final int _cursorIndexOfUserSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "user_school_year");
          final int _cursorIndexOfUserSex = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sex");
          final int _cursorIndexOfUserValidityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_validity_time");
          final int _cursorIndexOfUserCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_create_time");
          final int _cursorIndexOfUserUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_update_time");
          final int _cursorIndexOfWxUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "wx_unionId");
          final int _cursorIndexOfIsConvertVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_convertvip");
          final int _cursorIndexOfIsConvertCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "is_convertcoupon");
          final PermissionUserEntitiy _result;
          // Only the first row is read, and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new PermissionUserEntitiy();
            _result.userId = _cursor.getString(_cursorIndexOfUserId);
            _result.userPortraitUrl = _cursor.getString(_cursorIndexOfUserPortraitUrl);
            _result.userPhone = _cursor.getString(_cursorIndexOfUserPhone);
            _result.userApplicationId = _cursor.getString(_cursorIndexOfUserApplicationId);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfUserIsDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfUserIsDeleted);
            }
            // Reverses the insert mapping: NULL stays null, 0 becomes false and any other number
            // becomes true, so a stored 2 would also read as true.
            _result.userIsDeleted = _tmp == null ? null : _tmp != 0;
            _result.userNickName = _cursor.getString(_cursorIndexOfUserNickName);
            _result.userSchoolYear = _cursor.getString(_cursorIndexOfUserSchoolYear);
            if (_cursor.isNull(_cursorIndexOfUserSex)) {
              _result.userSex = null;
            } else {
              _result.userSex = _cursor.getInt(_cursorIndexOfUserSex);
            }
            _result.userValidityTime = _cursor.getLong(_cursorIndexOfUserValidityTime);
            _result.userCreateTime = _cursor.getLong(_cursorIndexOfUserCreateTime);
            _result.userUpdateTime = _cursor.getLong(_cursorIndexOfUserUpdateTime);
            _result.wxUnionId = _cursor.getString(_cursorIndexOfWxUnionId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsConvertVip);
            // Any non-zero stored value reads as true.
            _result.isConvertVip = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsConvertCoupon);
            _result.isConvertCoupon = _tmp_2 != 0;
          } else {
            _result = null;
          }
          if(_result == null) {
            // A Single cannot emit null, so an empty result becomes an error and subscribers
            // receive EmptyResultSetException carrying the SQL text.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success path and the error path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to RoomSQLiteQuery only when this callable is finalized,
        // so repeated subscriptions reuse the same bound argument.
        _statement.release();
      }
    });
  }

  @Override
  public Completable updateAccount(final PermissionUserEntitiy... userEntitiy) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity updates the row with its own userId, in array order. An entity with no
          // matching row changes nothing, and an exception rolls back the earlier updates.
          __updateAdapterOfPermissionUserEntitiy.handleMultiple(userEntitiy);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }
}
