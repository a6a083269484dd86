/*
 * Maps TimuBean objects onto a Realm table of eleven columns keyed by the string field id, and
 * acts as the managed proxy whose getters and setters read and write one row of that table. Two
 * static entry points return managed proxies: copyOrUpdate, which dispatches to copy or update,
 * and createOrUpdateUsingJsonObject. The insert and insertOrUpdate methods instead write straight
 * to the table through its native pointer and return row keys. Each of these methods takes a cache
 * map, so a source object already handled in the same call maps to the same proxy or row key. A
 * proxy takes its column info and proxy state from the thread-local BaseRealm.j context, which
 * callers fill with g() before constructing w1 and follow with a() afterwards; the nested class a
 * holds the column indices resolved from the schema.
 */
package f.b;

import com.raldator.drivingtestbook.bean.answer.TimuBean;

import f.b.z1.ColumnInfo;
import f.b.z1.RealmObjectProxy;
import f.b.z1.Row;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A TimuBean whose overridden realmGet$/realmSet$ methods go through proxyState and columnInfo
 * instead of the inherited fields.
 */
public class w1 extends TimuBean
  implements RealmObjectProxy, x1
{
  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
   * every call.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Column indices for this proxy, taken from the thread-local context by a(); null until a() has
   * run.
   */
  public a columnInfo;
  /**
   * Created on the first realmGet$options call and returned by later calls, so callers share one
   * RealmList over the row's options column.
   */
  public RealmList<String> optionsRealmList;
  /**
   * Created on the first realmGet$answers call and returned by later calls, so callers share one
   * RealmList over the row's answers column.
   */
  public RealmList<Boolean> answersRealmList;
  /**
   * Set once by a(); equals, hashCode and the accessors dereference it, so calling them before a()
   * throws NullPointerException.
   */
  public ProxyState<TimuBean> proxyState;

  public w1()
  {
    this.proxyState.o();
  }

  /**
   * Creates a new row from the fields of newObject and returns a proxy bound to it. The cache is
   * checked first, so a source object reached twice within one call maps to one managed copy, and
   * the new proxy is stored under newObject once built. All eleven values, both lists included,
   * are set on the builder before builder.O() yields the row that newProxyInstance wraps.
   */
  public static TimuBean copy(Realm realm, a columnInfo, TimuBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
  {
    RealmObjectProxy cachedObject = cache.get(newObject);
    if (cachedObject != null)
      return (TimuBean)cachedObject;
    Table table = realm.w0(TimuBean.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.M(columnInfo.idIndex, newObject.realmGet$id());
    builder.M(columnInfo.txIndex, newObject.realmGet$tx());
    builder.M(columnInfo.driveTypeIndex, newObject.realmGet$driveType());
    builder.M(columnInfo.kmIndex, newObject.realmGet$km());
    builder.M(columnInfo.questionIndex, newObject.realmGet$question());
    builder.M(columnInfo.picIndex, newObject.realmGet$pic());
    builder.N(columnInfo.optionsIndex, newObject.realmGet$options());
    builder.I(columnInfo.answersIndex, newObject.realmGet$answers());
    builder.M(columnInfo.parseIndex, newObject.realmGet$parse());
    builder.K(columnInfo.totalNumIndex, newObject.realmGet$totalNum());
    builder.K(columnInfo.cuoTiTotalNumIndex, newObject.realmGet$cuoTiTotalNum());
    w1 proxyObject = newProxyInstance(realm, builder.O());
    cache.put(newObject, proxyObject);
    return proxyObject;
  }

  /**
   * Returns a managed TimuBean for object by reusing it, updating an existing row or copying into
   * a new one. An unfrozen proxy attached to a realm with the same path is returned unchanged; one
   * whose realm has a different b field is rejected first. Otherwise, with update set, the row
   * whose id matches is looked up: a hit binds a fresh proxy to that row and overwrites it through
   * update, while a miss or update false falls through to copy.
   */
  public static TimuBean copyOrUpdate(Realm realm, a columnInfo, TimuBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
  {
    if ((object instanceof RealmObjectProxy) && (!RealmObject.isFrozen(object)))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.b().e() != null)
      {
        BaseRealm otherRealm = proxy.b().e();
        // The b check comes before the path check, so an object whose realm has a different b
        // throws even when both paths match.
        if (otherRealm.b != realm.b)
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        if (otherRealm.getPath().equals(realm.getPath()))
          return object;
      }
    }
    // Fetched before the cache lookup but used only in the update branch below.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null)
      return (TimuBean)cachedRealmObject;
    w1 realmObject = null;
    boolean canUpdate;
    if (update)
    {
      Table table = realm.w0(TimuBean.class);
      long pkColumnIndex = columnInfo.idIndex;
      String primaryKeyValue = object.realmGet$id();
      long objKey;
      // A null id is looked up with e() and a non-null one with f(); a result of -1 is taken to
      // mean no row matched.
      if (primaryKeyValue == null)
        objKey = table.e(pkColumnIndex);
      else
        objKey = table.f(pkColumnIndex, primaryKeyValue);
      if (objKey == -1L)
      {
        canUpdate = false;
      }
      else
      {
        try
        {
          // The realm, the found row and the column info are handed to the context while new w1()
          // runs; the finally block runs a() on the context even if construction throws.
          objectContext.g(realm, table.t(objKey), columnInfo, false, Collections.emptyList());
          realmObject = new w1();
          // Caching the bound proxy here lets a later visit of the same source object return it
          // instead of repeating the lookup.
          cache.put(object, realmObject);
        }
        finally
        {
          objectContext.a();
        }
        canUpdate = update;
      }
    }
    else
    {
      canUpdate = update;
    }
    // Example: with update true and an existing id "12" the row is overwritten by update; with
    // update true and no row for "12", canUpdate is false and copy inserts a new row keyed "12".
    if (canUpdate)
      return update(realm, columnInfo, realmObject, object, cache, flags);
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Resolves the TimuBean column indices from the given schema info through the constructor of a.
   */
  public static a createColumnInfo(OsSchemaInfo schemaInfo)
  {
    return new a(schemaInfo);
  }

  /**
   * Declares the expected TimuBean table: eleven properties in builder order, matching the count
   * 11 passed to the builder. id, tx, driveType, km, question, pic and parse are STRING, options
   * is STRING_LIST, answers is BOOLEAN_LIST, and totalNum and cuoTiTotalNum are INTEGER, the two
   * where the last flag is true and for which the JSON importer rejects null. A new column has to
   * be added here, in a, and in each copy and insert method together.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
  {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TimuBean", false, 11, 0);
    builder.a("", "id", RealmFieldType.STRING, true, false, false);
    builder.a("", "tx", RealmFieldType.STRING, false, false, false);
    builder.a("", "driveType", RealmFieldType.STRING, false, false, false);
    builder.a("", "km", RealmFieldType.STRING, false, false, false);
    builder.a("", "question", RealmFieldType.STRING, false, false, false);
    builder.a("", "pic", RealmFieldType.STRING, false, false, false);
    builder.b("", "options", RealmFieldType.STRING_LIST, false);
    builder.b("", "answers", RealmFieldType.BOOLEAN_LIST, false);
    builder.a("", "parse", RealmFieldType.STRING, false, false, false);
    builder.a("", "totalNum", RealmFieldType.INTEGER, false, false, true);
    builder.a("", "cuoTiTotalNum", RealmFieldType.INTEGER, false, false, true);
    return builder.c();
  }

  /**
   * Imports one JSON object as a TimuBean row and returns its proxy. With update set and a row
   * whose id matches, that row is reused; otherwise a new row keyed by the JSON id is created, and
   * an object with no id key at all throws IllegalArgumentException. Scalar fields are then
   * written only when their key is present: JSON null stores null for strings but throws for
   * totalNum and cuoTiTotalNum, and an absent key leaves the column as it was.
   */
  public static TimuBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException
  {
    // Collects the list keys present in the JSON, passed to k0 when a new row is created; capacity
    // 2 covers the two list fields.
    List<String> excludeFields = new ArrayList<>(2);
    w1 obj;
    if (update)
    {
      Table table = realm.w0(TimuBean.class);
      long pkColumnIndex = ((a)realm.U().g(TimuBean.class)).idIndex;
      long objKey;
      // org.json's isNull is also true for an absent key, so in update mode a JSON object with no
      // id first searches for the null-keyed row; if that row exists it is updated and the
      // missing-id check below is not reached.
      if (json.isNull("id"))
        objKey = table.e(pkColumnIndex);
      else
        objKey = table.f(pkColumnIndex, json.getString("id"));
      if (objKey != -1L)
      {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        try
        {
          objectContext.g(realm, table.t(objKey), realm.U().g(TimuBean.class), false, Collections.emptyList());
          obj = new w1();
        }
        finally
        {
          objectContext.a();
        }
      }
      else
      {
        obj = null;
      }
    }
    else
    {
      obj = null;
    }
    // obj is still null here both when update is false and when no row matched the id.
    if (obj == null)
    {
      // Only list keys the JSON actually contains are recorded; both lists are passed to l0.b
      // further down either way.
      if (json.has("options"))
        excludeFields.add("options");
      if (json.has("answers"))
        excludeFields.add("answers");
      if (!json.has("id"))
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      // Example: {"id":"7","tx":null} with no matching row creates a row keyed "7", then sets tx
      // to null and leaves the other columns as k0 created them.
      if (json.isNull("id"))
        obj = (w1)realm.k0(TimuBean.class, null, true, excludeFields);
      else
        obj = (w1)realm.k0(TimuBean.class, json.getString("id"), true, excludeFields);
    }
    // Each string field follows this pattern: an absent key leaves the column unchanged, JSON null
    // stores null, anything else is read with getString.
    if (json.has("tx"))
    {
      if (json.isNull("tx"))
        obj.realmSet$tx(null);
      else
        obj.realmSet$tx(json.getString("tx"));
    }
    if (json.has("driveType"))
    {
      if (json.isNull("driveType"))
        obj.realmSet$driveType(null);
      else
        obj.realmSet$driveType(json.getString("driveType"));
    }
    if (json.has("km"))
    {
      if (json.isNull("km"))
        obj.realmSet$km(null);
      else
        obj.realmSet$km(json.getString("km"));
    }
    if (json.has("question"))
    {
      if (json.isNull("question"))
        obj.realmSet$question(null);
      else
        obj.realmSet$question(json.getString("question"));
    }
    if (json.has("pic"))
    {
      if (json.isNull("pic"))
        obj.realmSet$pic(null);
      else
        obj.realmSet$pic(json.getString("pic"));
    }
    // Both list fields go to l0.b with the same update flag, between pic and parse as in the
    // schema order.
    l0.b(realm, obj.realmGet$options(), json, "options", update);
    l0.b(realm, obj.realmGet$answers(), json, "answers", update);
    if (json.has("parse"))
    {
      if (json.isNull("parse"))
        obj.realmSet$parse(null);
      else
        obj.realmSet$parse(json.getString("parse"));
    }
    // getInt throws JSONException when the value cannot be read as a number, which stops the
    // import after the earlier fields were already written to the row.
    if (json.has("totalNum"))
    {
      if (json.isNull("totalNum"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'totalNum' to null.");
      obj.realmSet$totalNum(json.getInt("totalNum"));
    }
    if (json.has("cuoTiTotalNum"))
    {
      if (json.isNull("cuoTiTotalNum"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'cuoTiTotalNum' to null.");
      obj.realmSet$cuoTiTotalNum(json.getInt("cuoTiTotalNum"));
    }
    return obj;
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
  {
    return expectedObjectSchemaInfo;
  }

  /**
   * Writes object straight into the TimuBean table through its native pointer, creating the row
   * for its id when none exists, and returns the row key. A proxy already attached to a realm with
   * the same path is not rewritten; its own row key is returned. Unlike insert, every column is
   * written even when the value is null and both lists are cleared before refilling, so an
   * existing row ends up holding exactly the values of object.
   */
  public static long insertOrUpdate(Realm realm, TimuBean object, Map<RealmModel, Long> cache)
  {
    if ((object instanceof RealmObjectProxy) && (!RealmObject.isFrozen(object)))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      // Only the realm path is compared here; unlike copyOrUpdate there is no check of the b
      // field.
      if ((proxy.b().e() != null) && (proxy.b().e().getPath().equals(realm.getPath())))
        return proxy.b().f().C();
    }
    Table table = realm.w0(TimuBean.class);
    long tableNativePtr = table.getNativePtr();
    a columnInfo = (a)realm.U().g(TimuBean.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long objKey;
    if (primaryKeyValue == null)
      objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    else
      objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    // A -1 lookup means the id is new, so the row is created with its key already set; otherwise
    // the found row is overwritten in place.
    if (objKey == -1L)
      objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    // The row key is cached before any column is written.
    cache.put(object, objKey);
    String txValue = object.realmGet$tx();
    // Null is written explicitly so a value left in an existing row is cleared rather than kept.
    if (txValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.txIndex, objKey, txValue, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.txIndex, objKey, false);
    String driveTypeValue = object.realmGet$driveType();
    if (driveTypeValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.driveTypeIndex, objKey, driveTypeValue, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.driveTypeIndex, objKey, false);
    String kmValue = object.realmGet$km();
    if (kmValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.kmIndex, objKey, kmValue, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.kmIndex, objKey, false);
    String questionValue = object.realmGet$question();
    if (questionValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, objKey, questionValue, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.questionIndex, objKey, false);
    String picValue = object.realmGet$pic();
    if (picValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.picIndex, objKey, picValue, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.picIndex, objKey, false);
    // H() runs before any append, so the stored items are discarded; a null options list leaves
    // the column empty. Example: stored ["A","B"] with new ["C", null] ends as two items, "C"
    // through l() and the null through h().
    OsList optionsOsList = new OsList(table.t(objKey), columnInfo.optionsIndex);
    optionsOsList.H();
    RealmList<String> optionsList = object.realmGet$options();
    if (optionsList != null)
    {
      for (String optionsItem : optionsList)
      {
        if (optionsItem == null)
        {
          optionsOsList.h();
          continue;
        }
        optionsOsList.l(optionsItem);
      }
    }
    // Same clear-then-append sequence for answers, with non-null items appended through b() and
    // nulls through h().
    OsList answersOsList = new OsList(table.t(objKey), columnInfo.answersIndex);
    answersOsList.H();
    RealmList<Boolean> answersList = object.realmGet$answers();
    if (answersList != null)
    {
      for (Boolean answersItem : answersList)
      {
        if (answersItem == null)
        {
          answersOsList.h();
          continue;
        }
        answersOsList.b(answersItem);
      }
    }
    String parseValue = object.realmGet$parse();
    if (parseValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.parseIndex, objKey, parseValue, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.parseIndex, objKey, false);
    // Both counters are primitive ints, so they are written with no null branch, overwriting
    // whatever the row held.
    Table.nativeSetLong(tableNativePtr, columnInfo.totalNumIndex, objKey, object.realmGet$totalNum(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cuoTiTotalNumIndex, objKey, object.realmGet$cuoTiTotalNum(), false);
    return objKey;
  }

  /**
   * Adds object as a new row and returns its key; unlike insertOrUpdate, an existing row with the
   * same id is an error rather than an update. Because the row is fresh, null string fields are
   * skipped instead of written as null, and a list column is touched only when the source list is
   * non-null, with no clear step. A proxy already attached to a realm with the same path returns
   * its row key without any write.
   */
  public static long insert(Realm realm, TimuBean object, Map<RealmModel, Long> cache)
  {
    if ((object instanceof RealmObjectProxy) && (!RealmObject.isFrozen(object)))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if ((proxy.b().e() != null) && (proxy.b().e().getPath().equals(realm.getPath())))
        return proxy.b().f().C();
    }
    Table table = realm.w0(TimuBean.class);
    long tableNativePtr = table.getNativePtr();
    a columnInfo = (a)realm.U().g(TimuBean.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    // a row with this primary key already exists
    if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L)
    {
      Table.H(primaryKeyValue);
      throw null;
    }
    // The row is created with its id, so the id column is not set again in the rest of this
    // method.
    long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    cache.put(object, objKey);
    String txValue = object.realmGet$tx();
    if (txValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.txIndex, objKey, txValue, false);
    String driveTypeValue = object.realmGet$driveType();
    if (driveTypeValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.driveTypeIndex, objKey, driveTypeValue, false);
    String kmValue = object.realmGet$km();
    if (kmValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.kmIndex, objKey, kmValue, false);
    String questionValue = object.realmGet$question();
    if (questionValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, objKey, questionValue, false);
    String picValue = object.realmGet$pic();
    if (picValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.picIndex, objKey, picValue, false);
    // The OsList is built only for a non-null source list; a null list leaves the new row's
    // options column as created.
    RealmList<String> optionsList = object.realmGet$options();
    if (optionsList != null)
    {
      OsList optionsOsList = new OsList(table.t(objKey), columnInfo.optionsIndex);
      for (String optionsItem : optionsList)
      {
        if (optionsItem == null)
        {
          optionsOsList.h();
          continue;
        }
        optionsOsList.l(optionsItem);
      }
    }
    // Same as options: the answers column is filled only when the source list is non-null.
    RealmList<Boolean> answersList = object.realmGet$answers();
    if (answersList != null)
    {
      OsList answersOsList = new OsList(table.t(objKey), columnInfo.answersIndex);
      for (Boolean answersItem : answersList)
      {
        if (answersItem == null)
        {
          answersOsList.h();
          continue;
        }
        answersOsList.b(answersItem);
      }
    }
    // parse is skipped when null, while the two int counters below are always written.
    String parseValue = object.realmGet$parse();
    if (parseValue != null)
      Table.nativeSetString(tableNativePtr, columnInfo.parseIndex, objKey, parseValue, false);
    Table.nativeSetLong(tableNativePtr, columnInfo.totalNumIndex, objKey, object.realmGet$totalNum(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cuoTiTotalNumIndex, objKey, object.realmGet$cuoTiTotalNum(), false);
    return objKey;
  }

  /**
   * Bulk form of insert: the table, its pointer and the column info are resolved once, then each
   * object from the iterator goes through the same steps as the single-object insert. Objects
   * already present in cache are skipped, so a duplicate in the input, or one written earlier with
   * the same map, is written once. Every element is cast to TimuBean, so an element of another
   * model type throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.w0(TimuBean.class);
    long tableNativePtr = table.getNativePtr();
    a columnInfo = (a)realm.U().g(TimuBean.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext())
    {
      TimuBean object = (TimuBean)objects.next();
      if (cache.containsKey(object))
        continue;
      if ((object instanceof RealmObjectProxy) && (!RealmObject.isFrozen(object)))
      {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        if ((proxy.b().e() != null) && (proxy.b().e().getPath().equals(realm.getPath())))
        {
          // A same-path proxy is recorded with its own row key, so a later occurrence of it is
          // skipped by the cache check above, and it is not rewritten.
          cache.put(object, proxy.b().f().C());
          continue;
        }
      }
      // A duplicate id throws from inside the loop, after the rows for earlier objects have
      // already been written.
      String primaryKeyValue = object.realmGet$id();
      // a row with this primary key already exists
      if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L)
      {
        Table.H(primaryKeyValue);
        throw null;
      }
      long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      cache.put(object, objKey);
      String txValue = object.realmGet$tx();
      if (txValue != null)
        Table.nativeSetString(tableNativePtr, columnInfo.txIndex, objKey, txValue, false);
      String driveTypeValue = object.realmGet$driveType();
      if (driveTypeValue != null)
        Table.nativeSetString(tableNativePtr, columnInfo.driveTypeIndex, objKey, driveTypeValue, false);
      String kmValue = object.realmGet$km();
      if (kmValue != null)
        Table.nativeSetString(tableNativePtr, columnInfo.kmIndex, objKey, kmValue, false);
      String questionValue = object.realmGet$question();
      if (questionValue != null)
        Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, objKey, questionValue, false);
      String picValue = object.realmGet$pic();
      if (picValue != null)
        Table.nativeSetString(tableNativePtr, columnInfo.picIndex, objKey, picValue, false);
      RealmList<String> optionsList = object.realmGet$options();
      if (optionsList != null)
      {
        OsList optionsOsList = new OsList(table.t(objKey), columnInfo.optionsIndex);
        for (String optionsItem : optionsList)
        {
          if (optionsItem == null)
          {
            optionsOsList.h();
            continue;
          }
          optionsOsList.l(optionsItem);
        }
      }
      RealmList<Boolean> answersList = object.realmGet$answers();
      if (answersList != null)
      {
        OsList answersOsList = new OsList(table.t(objKey), columnInfo.answersIndex);
        for (Boolean answersItem : answersList)
        {
          if (answersItem == null)
          {
            answersOsList.h();
            continue;
          }
          answersOsList.b(answersItem);
        }
      }
      String parseValue = object.realmGet$parse();
      if (parseValue != null)
        Table.nativeSetString(tableNativePtr, columnInfo.parseIndex, objKey, parseValue, false);
      Table.nativeSetLong(tableNativePtr, columnInfo.totalNumIndex, objKey, object.realmGet$totalNum(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.cuoTiTotalNumIndex, objKey, object.realmGet$cuoTiTotalNum(), false);
    }
  }

  /**
   * Wraps an existing row in a new proxy: the realm, the row and the TimuBean column info are
   * handed to the thread-local context with g() before construction, and a() is called on the
   * context afterwards. copy relies on this to turn the row built by OsObjectBuilder into the
   * returned object.
   */
  public static w1 newProxyInstance(BaseRealm realm, Row row)
  {
    BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
    objectContext.g(realm, row, realm.U().g(TimuBean.class), false, Collections.emptyList());
    w1 obj = new w1();
    objectContext.a();
    return obj;
  }

  /**
   * Overwrites the row behind realmObject with the fields of newObject and returns realmObject
   * itself. All eleven values, id included, are set on one OsObjectBuilder before the final
   * builder.P() call; the id matches the row's id because copyOrUpdate found that row by it. The
   * cache is not touched here, since copyOrUpdate stored the proxy before calling.
   */
  public static TimuBean update(Realm realm, a columnInfo, TimuBean realmObject, TimuBean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
  {
    Table table = realm.w0(TimuBean.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.M(columnInfo.idIndex, newObject.realmGet$id());
    builder.M(columnInfo.txIndex, newObject.realmGet$tx());
    builder.M(columnInfo.driveTypeIndex, newObject.realmGet$driveType());
    builder.M(columnInfo.kmIndex, newObject.realmGet$km());
    builder.M(columnInfo.questionIndex, newObject.realmGet$question());
    builder.M(columnInfo.picIndex, newObject.realmGet$pic());
    builder.N(columnInfo.optionsIndex, newObject.realmGet$options());
    builder.I(columnInfo.answersIndex, newObject.realmGet$answers());
    builder.M(columnInfo.parseIndex, newObject.realmGet$parse());
    builder.K(columnInfo.totalNumIndex, newObject.realmGet$totalNum());
    builder.K(columnInfo.cuoTiTotalNumIndex, newObject.realmGet$cuoTiTotalNum());
    builder.P();
    return realmObject;
  }

  /**
   * Binds this proxy to the thread-local BaseRealm.j context: column info from c(), and the values
   * of e(), f(), b() and d() into a new ProxyState. A proxy that already has a proxyState returns
   * at once, so a second call cannot rebind it to another context.
   */
  @Override
  public void a()
  {
    if (this.proxyState != null)
      return;
    BaseRealm.RealmObjectContext context = BaseRealm.j.get();
    this.columnInfo = (a)context.c();
    this.proxyState = new ProxyState<>(this);
    this.proxyState.q(context.e());
    this.proxyState.r(context.f());
    this.proxyState.n(context.b());
    this.proxyState.p(context.d());
  }

  /**
   * Exposes proxyState to the static methods, which use b().e() as the BaseRealm compared against
   * the target realm and b().f().C() as the row key they return or cache.
   */
  @Override
  public ProxyState<?> b()
  {
    return this.proxyState;
  }

  /**
   * Two objects are equal only when both are exactly w1 and agree on realm path, on X() of their
   * realms, on the version id of their realms' e field, and on table name and row key. A subclass
   * instance never compares equal because of the exact class test. Comparing version ids means two
   * proxies of the same row taken at different realm versions are not equal.
   */
  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (other != null)
    {
      Class otherClass = other.getClass();
      if (w1.class == otherClass)
      {
        w1 otherProxy = (w1)other;
        BaseRealm realm = this.proxyState.e();
        BaseRealm otherRealm = otherProxy.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null)
          return false;
        if (realm.X() != otherRealm.X())
          return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID()))
          return false;
        String tableName = this.proxyState.f().e().q();
        String otherTableName = otherProxy.proxyState.f().e().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
          return false;
        return this.proxyState.f().C() == otherProxy.proxyState.f().C();
      }
    }
    return false;
  }

  /**
   * Combines realm path, table name and row key with multiplier 31, starting from 527, which is 17
   * times 31. The long key is folded by XORing its high 32 bits into the low ones before the int
   * cast. Example: with null path and table name and key 5, (527*31)*31 + 5 = 506452. Equal
   * proxies share all three inputs, so this stays consistent with equals.
   */
  @Override
  public int hashCode()
  {
    String realmName = this.proxyState.e().getPath();
    String tableName = this.proxyState.f().e().q();
    long objKey = this.proxyState.f().C();
    return ((527 + (realmName != null ? realmName.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
        + (int)(objKey >>> 32 ^ objKey);
  }

  /**
   * Returns the managed answers list, wrapping the row's BOOLEAN_LIST column in a RealmList on the
   * first call and returning that same wrapper afterwards. J() on the realm runs first, even when
   * the wrapper already exists.
   */
  @Override
  public RealmList<Boolean> realmGet$answers()
  {
    this.proxyState.e().J();
    if (this.answersRealmList != null)
      return this.answersRealmList;
    OsList osList = this.proxyState.f().y(this.columnInfo.answersIndex, RealmFieldType.BOOLEAN_LIST);
    this.answersRealmList = new RealmList<>(Boolean.class, osList, this.proxyState.e());
    return this.answersRealmList;
  }

  /**
   * Reads the column as a long and narrows it to int, so a stored value outside the int range
   * would be truncated.
   */
  @Override
  public int realmGet$cuoTiTotalNum()
  {
    this.proxyState.e().J();
    return (int)this.proxyState.f().j(this.columnInfo.cuoTiTotalNumIndex);
  }

  /**
   * Like the other string getters, reads through the row after J(); null can come back because the
   * setters can store null.
   */
  @Override
  public String realmGet$driveType()
  {
    this.proxyState.e().J();
    return this.proxyState.f().x(this.columnInfo.driveTypeIndex);
  }

  /**
   * id is the key column that copyOrUpdate, insert and insertOrUpdate search when matching rows.
   */
  @Override
  public String realmGet$id()
  {
    this.proxyState.e().J();
    return this.proxyState.f().x(this.columnInfo.idIndex);
  }

  @Override
  public String realmGet$km()
  {
    this.proxyState.e().J();
    return this.proxyState.f().x(this.columnInfo.kmIndex);
  }

  /**
   * Returns the managed options list, wrapping the row's STRING_LIST column on the first call and
   * reusing the wrapper on later calls.
   */
  @Override
  public RealmList<String> realmGet$options()
  {
    this.proxyState.e().J();
    if (this.optionsRealmList != null)
      return this.optionsRealmList;
    OsList osList = this.proxyState.f().y(this.columnInfo.optionsIndex, RealmFieldType.STRING_LIST);
    this.optionsRealmList = new RealmList<>(String.class, osList, this.proxyState.e());
    return this.optionsRealmList;
  }

  @Override
  public String realmGet$parse()
  {
    this.proxyState.e().J();
    return this.proxyState.f().x(this.columnInfo.parseIndex);
  }

  @Override
  public String realmGet$pic()
  {
    this.proxyState.e().J();
    return this.proxyState.f().x(this.columnInfo.picIndex);
  }

  @Override
  public String realmGet$question()
  {
    this.proxyState.e().J();
    return this.proxyState.f().x(this.columnInfo.questionIndex);
  }

  /**
   * Same long-to-int narrowing as realmGet$cuoTiTotalNum.
   */
  @Override
  public int realmGet$totalNum()
  {
    this.proxyState.e().J();
    return (int)this.proxyState.f().j(this.columnInfo.totalNumIndex);
  }

  @Override
  public String realmGet$tx()
  {
    this.proxyState.e().J();
    return this.proxyState.f().x(this.columnInfo.txIndex);
  }

  /**
   * Replaces the contents of the answers list with value. When proxyState.h() is true the call
   * returns without writing unless c() is true and d() does not name "answers". The list is
   * cleared before the null test, so a null value leaves it empty; null items are appended through
   * h() and the others through b().
   */
  @Override
  public void realmSet$answers(RealmList<Boolean> value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      if (this.proxyState.d().contains("answers"))
        return;
    }
    this.proxyState.e().J();
    OsList osList = this.proxyState.f().y(this.columnInfo.answersIndex, RealmFieldType.BOOLEAN_LIST);
    osList.H();
    if (value == null)
      return;
    for (Boolean item : value)
    {
      if (item == null)
      {
        osList.h();
        continue;
      }
      osList.b(item);
    }
  }

  /**
   * With h() true, the value is written only when c() is true, straight through the row's table
   * with D() and the row key; otherwise J() runs and the row's l() writes it. Unlike the list
   * setters, d() is not consulted.
   */
  @Override
  public void realmSet$cuoTiTotalNum(int value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      row.e().D(this.columnInfo.cuoTiTotalNumIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    this.proxyState.f().l(this.columnInfo.cuoTiTotalNumIndex, value);
  }

  /**
   * Shares the two paths of the other string setters: with h() true, and only when c() is true,
   * the table is written through E() for null or F() for a value, keyed by the row; otherwise,
   * after J(), t() handles null and d() a value.
   */
  @Override
  public void realmSet$driveType(String value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      if (value == null)
      {
        row.e().E(this.columnInfo.driveTypeIndex, row.C(), true);
        return;
      }
      row.e().F(this.columnInfo.driveTypeIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    if (value == null)
    {
      this.proxyState.f().t(this.columnInfo.driveTypeIndex);
      return;
    }
    this.proxyState.f().d(this.columnInfo.driveTypeIndex, value);
  }

  /**
   * id cannot change through a proxy: when h() is false this throws RealmException after J(), and
   * when h() is true the value is ignored without any write.
   */
  @Override
  public void realmSet$id(String value)
  {
    if (!this.proxyState.h())
    {
      this.proxyState.e().J();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$km(String value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      if (value == null)
      {
        row.e().E(this.columnInfo.kmIndex, row.C(), true);
        return;
      }
      row.e().F(this.columnInfo.kmIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    if (value == null)
    {
      this.proxyState.f().t(this.columnInfo.kmIndex);
      return;
    }
    this.proxyState.f().d(this.columnInfo.kmIndex, value);
  }

  /**
   * Same as realmSet$answers but for the options STRING_LIST column and the name "options",
   * appending non-null strings through l().
   */
  @Override
  public void realmSet$options(RealmList<String> value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      if (this.proxyState.d().contains("options"))
        return;
    }
    this.proxyState.e().J();
    OsList osList = this.proxyState.f().y(this.columnInfo.optionsIndex, RealmFieldType.STRING_LIST);
    osList.H();
    if (value == null)
      return;
    for (String item : value)
    {
      if (item == null)
      {
        osList.h();
        continue;
      }
      osList.l(item);
    }
  }

  @Override
  public void realmSet$parse(String value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      if (value == null)
      {
        row.e().E(this.columnInfo.parseIndex, row.C(), true);
        return;
      }
      row.e().F(this.columnInfo.parseIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    if (value == null)
    {
      this.proxyState.f().t(this.columnInfo.parseIndex);
      return;
    }
    this.proxyState.f().d(this.columnInfo.parseIndex, value);
  }

  @Override
  public void realmSet$pic(String value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      if (value == null)
      {
        row.e().E(this.columnInfo.picIndex, row.C(), true);
        return;
      }
      row.e().F(this.columnInfo.picIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    if (value == null)
    {
      this.proxyState.f().t(this.columnInfo.picIndex);
      return;
    }
    this.proxyState.f().d(this.columnInfo.picIndex, value);
  }

  @Override
  public void realmSet$question(String value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      if (value == null)
      {
        row.e().E(this.columnInfo.questionIndex, row.C(), true);
        return;
      }
      row.e().F(this.columnInfo.questionIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    if (value == null)
    {
      this.proxyState.f().t(this.columnInfo.questionIndex);
      return;
    }
    this.proxyState.f().d(this.columnInfo.questionIndex, value);
  }

  /**
   * Same two paths as realmSet$cuoTiTotalNum, writing the totalNum column.
   */
  @Override
  public void realmSet$totalNum(int value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      row.e().D(this.columnInfo.totalNumIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    this.proxyState.f().l(this.columnInfo.totalNumIndex, value);
  }

  @Override
  public void realmSet$tx(String value)
  {
    if (this.proxyState.h())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      if (value == null)
      {
        row.e().E(this.columnInfo.txIndex, row.C(), true);
        return;
      }
      row.e().F(this.columnInfo.txIndex, row.C(), value, true);
      return;
    }
    this.proxyState.e().J();
    if (value == null)
    {
      this.proxyState.f().t(this.columnInfo.txIndex);
      return;
    }
    this.proxyState.f().d(this.columnInfo.txIndex, value);
  }

  /**
   * Returns "Invalid object" when RealmObject.isValid is false, so no column is read in that case.
   * Otherwise each field appears in schema order, null strings as "null" and lists only by size,
   * for example TimuBean = proxy[{id:7},{tx:null},...,{options:RealmList<String>[4]},...]; each
   * non-null string getter is called twice.
   */
  @Override
  public String toString()
  {
    if (!RealmObject.isValid(this))
      return "Invalid object";
    return new StringBuilder("TimuBean = proxy[").append("{id:")
        .append(realmGet$id() != null ? realmGet$id() : "null").append("}").append(",").append("{tx:")
        .append(realmGet$tx() != null ? realmGet$tx() : "null").append("}").append(",").append("{driveType:")
        .append(realmGet$driveType() != null ? realmGet$driveType() : "null").append("}").append(",")
        .append("{km:").append(realmGet$km() != null ? realmGet$km() : "null").append("}").append(",")
        .append("{question:").append(realmGet$question() != null ? realmGet$question() : "null").append("}")
        .append(",").append("{pic:").append(realmGet$pic() != null ? realmGet$pic() : "null").append("}")
        .append(",").append("{options:").append("RealmList<String>[").append(realmGet$options().size())
        .append("]").append("}").append(",").append("{answers:").append("RealmList<Boolean>[")
        .append(realmGet$answers().size()).append("]").append("}").append(",").append("{parse:")
        .append(realmGet$parse() != null ? realmGet$parse() : "null").append("}").append(",")
        .append("{totalNum:").append(realmGet$totalNum()).append("}").append(",").append("{cuoTiTotalNum:")
        .append(realmGet$cuoTiTotalNum()).append("}").append("]").toString();
  }

  /**
   * Holds the column index of each of the eleven TimuBean fields, so the static writers and the
   * proxy accessors address columns by index instead of by name.
   */
  public static final class a extends ColumnInfo
  {
    public long answersIndex;
    public long cuoTiTotalNumIndex;
    public long driveTypeIndex;
    public long idIndex;
    public long kmIndex;
    public long optionsIndex;
    public long parseIndex;
    public long picIndex;
    public long questionIndex;
    public long totalNumIndex;
    public long txIndex;

    /**
     * super(11) matches the eleven fields below; each index comes from a() with the field name
     * given twice, against the "TimuBean" object schema.
     */
    public a(OsSchemaInfo schemaInfo)
    {
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TimuBean");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.txIndex = a("tx", "tx", objectSchemaInfo);
      this.driveTypeIndex = a("driveType", "driveType", objectSchemaInfo);
      this.kmIndex = a("km", "km", objectSchemaInfo);
      this.questionIndex = a("question", "question", objectSchemaInfo);
      this.picIndex = a("pic", "pic", objectSchemaInfo);
      this.optionsIndex = a("options", "options", objectSchemaInfo);
      this.answersIndex = a("answers", "answers", objectSchemaInfo);
      this.parseIndex = a("parse", "parse", objectSchemaInfo);
      this.totalNumIndex = a("totalNum", "totalNum", objectSchemaInfo);
      this.cuoTiTotalNumIndex = a("cuoTiTotalNum", "cuoTiTotalNum", objectSchemaInfo);
    }

    /**
     * Copies every index from source to destination; both are cast to a, so any other ColumnInfo
     * subclass throws ClassCastException.
     */
    @Override
    public final void b(ColumnInfo rawSource, ColumnInfo rawDestination)
    {
      a source = (a)rawSource;
      a destination = (a)rawDestination;
      destination.idIndex = source.idIndex;
      destination.txIndex = source.txIndex;
      destination.driveTypeIndex = source.driveTypeIndex;
      destination.kmIndex = source.kmIndex;
      destination.questionIndex = source.questionIndex;
      destination.picIndex = source.picIndex;
      destination.optionsIndex = source.optionsIndex;
      destination.answersIndex = source.answersIndex;
      destination.parseIndex = source.parseIndex;
      destination.totalNumIndex = source.totalNumIndex;
      destination.cuoTiTotalNumIndex = source.cuoTiTotalNumIndex;
    }
  }
}
