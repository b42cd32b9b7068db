/*
 * Stores chat messages in a local SQLite file through SqlLiteConn, building each statement as a
 * string whose quoted values pass through esc. initLocalDataBase creates the message table before
 * other calls. Queries return a cursor that each method closes itself, and every write opens and
 * then closes the connection. Unread counts depend on rows with sendtype 0 and isread 0.
 */
package utils;

import android.content.Context;
import android.database.Cursor;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class SqlLite {
    private SqlLiteConn sc;
    private Context ctx;

    //构造函数
    public SqlLite(Context ctx) {
        this.ctx = ctx;
        String dbstr = this.ctx.getFilesDir().getAbsolutePath();
        // The database is the file xueyue_parent.db in the app's files directory, created there on
        // first use.
        dbstr += "/xueyue_parent.db";
        sc = new SqlLiteConn(dbstr);
    }

    //转义SQL字符串中的单引号
    private static String esc(String value) {
        // Doubles each single quote, so it's becomes it''s inside a quoted literal; String.valueOf
        // turns null into the text null, which is then matched or stored as that text.
        return String.valueOf(value).replace("'", "''");
    }

    //创建表
    public boolean initLocalDataBase() {
        String sql = "create table if not exists ";

        //消息表 id,remoteid,userid,addtime,contactuser,sendtype,message,isread
        sql += "message (id,remoteid,userid,addtime,contactuser,sendtype,message,isread);";

        return sc.executeUpdate(sql);
    }

    //查询该联系人最后一条消息
    public String showLastMessage(String userid, String ctuser) {
        // Ordering by addtime compares text, which follows time order for the yyyy-MM-dd HH:mm:ss
        // form that datetime produces; null is returned when there is no message or the query
        // failed.
        String sql = "select message from message where userid='" + esc(userid) + "' and contactuser='" + esc(ctuser) + "' order by addtime desc limit 1";

        Cursor cs = sc.excuteQuery(sql);
        String mess = null;

        if (cs != null && cs.moveToFirst()) {
            mess = cs.getString(0);
        }

        if (cs != null) {
            cs.close();
        }

        return mess;
    }

    //返回该联系人所有消息
    public JSONArray getAllMessByContact(String userid, String ctuser) {
        String sql = "select * from message where userid='" + esc(userid) + "' and contactuser='" + esc(ctuser) + "' order by addtime";

        Cursor cs = sc.excuteQuery(sql);
        JSONArray jary = cusorToJson(cs);
        if (cs != null) {
            cs.close();
        }

        return jary;
    }

    //是否存在

    public boolean messExsits(String remoteid) {
        // remoteid must not be null, since equals is called on it; an empty id counts as absent
        // without a query.
        if (remoteid.equals("")) {
            return false;
        }

        String sql = "select * from message where remoteid='" + esc(remoteid) + "'";
        Cursor cs = sc.excuteQuery(sql);

        // Any matching row gives true; a failed query gives false, the same as no match.
        boolean res = false ;
        if(cs!=null && cs.moveToFirst()) {
            res = true ;
        }
        if(cs!=null) cs.close();
        return res ;
    }

    //添加消息
    public boolean addMessage(String remoteid, String userid, String ctuser, String mess, int sendtype, String addtime) {
        String sql = null ;
        // Without addtime, SQLite stamps the row with the device's local time; a given addtime is
        // stored as text as-is, so it must use the same format to sort correctly among the others.
        if(addtime == null) {
            // isread takes the sendtype value, so a message with sendtype 0 is stored unread and
            // counted by the unread queries, while sendtype 1 is stored as read. The random UUID
            // id makes every call a new row, even for a repeated remoteid.
            sql = "insert into message(id,remoteid,userid,addtime,contactuser,sendtype,message,isread) values('"
                    + UUID.randomUUID()
                    + "','"
                    + esc(remoteid)
                    + "','"
                    + esc(userid)
                    + "',datetime('now', 'localtime'),'"
                    + esc(ctuser)
                    + "',"
                    + sendtype
                    + ",'"
                    + esc(mess)
                    + "',"
                    + sendtype
                    + ")";
        }else{
                sql = "insert into message(id,remoteid,userid,addtime,contactuser,sendtype,message,isread) values('"
                    + UUID.randomUUID()
                    + "','"
                    + esc(remoteid)
                    + "','"
                    + esc(userid)
                    + "','"
                    + esc(addtime)
                    + "','"
                    + esc(ctuser)
                    + "',"
                    + sendtype
                    + ",'"
                    + esc(mess)
                    + "',"
                    + sendtype
                    + ")";
        }

        return sc.executeUpdate(sql);
    }

    //获取自己未读消息总数
    public int getAllMyUnReadNum(String userid) {
        String sql = "select count(*) from message where userid='" + esc(userid) + "' and sendtype=0 and isread = 0";
        Cursor cs = sc.excuteQuery(sql);

        // -1 appears only when the query could not run; no unread messages gives 0.
        int ret = -1 ;

        if(cs!=null && cs.moveToFirst()){
            ret = cs.getInt(0) ;
        }

        if(cs!=null) cs.close() ;

        return ret;
    }

    //获取联系人未读消息总数
    public int getContactUnReadNum(String userid, String ctuser) {
        String sql = "select count(*) from message where userid='" + esc(userid) + "' and contactuser='" + esc(ctuser) + "' and sendtype=0 and isread = 0";
        Cursor cs = sc.excuteQuery(sql);
        int ret = -1 ;

        if(cs!=null && cs.moveToFirst()){
            ret = cs.getInt(0) ;
        }

        if(cs!=null) cs.close() ;

        return ret;
    }

    //阅读所有消息
    public boolean readAllMessage(String userid, String ctuser) {
        // Marks every message between the two users read, whatever its sendtype.
        String sql = "update message set isread=1 where userid='" + esc(userid) + "' and contactuser='" + esc(ctuser) + "'" ;
        return sc.executeUpdate(sql);
    }

    //cursor 转JSON
    private JSONArray cusorToJson(Cursor cursor) {
        // A fresh cursor sits before the first row, so moveToNext visits every row; each column is
        // read as a string keyed by its name, and null columns drop out because put with a null
        // value removes the key. A null or empty cursor gives an empty array.
        JSONArray jarray = new JSONArray();
        if (cursor != null) {
            int cols = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                JSONObject jobj = new JSONObject();
                for (int i = 0; i < cols; i++) {
                    try {
                        jobj.put(cursor.getColumnName(i),
                                cursor.getString(i));
                    }catch (Exception e){
                    }

                }
                jarray.put(jobj);
            }
        }
        return jarray;
    }
}
