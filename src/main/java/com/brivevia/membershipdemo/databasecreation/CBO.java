/*
 * Maps database cursor rows onto objects by reflection. Every declared field of the entity class
 * and its superclasses is matched to a column of the same name, and a public setter named "set"
 * plus that name receives the column value. Column indexes are resolved once per call and reused
 * for every row. FillObject builds one object from the first row, FillCollection builds one per
 * row, and both close the cursor when finished. Exceptions during creation are caught and ignored,
 * so unmatched or failing fields keep their constructor defaults.
 */
package com.brivevia.membershipdemo.databasecreation;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CBO {

    private static final String TAG =CBO.class.getSimpleName();

    private static Field[] GetFieldInfo(Class<?> EntityClass) {
        //getDeclaredFields() returns all the fields of a class including private fields. However it does not return inherited field
        //getFields() returns only public fields of a class including inherited fields.
        List<Field> list = new ArrayList<Field>();
        List<Field> fields = getAllFields(list,EntityClass);
        return fields.toArray(new Field[fields.size()]);
    }
    /**
     * Adds the class's own fields first and then recurses into each superclass until the
     * superclass is null, so subclass fields come before inherited ones and their order matches
     * the index array built from them.
     */
    public static List<Field> getAllFields(List<Field> fields, Class<?> type) {
        for (Field field: type.getDeclaredFields()) {
            fields.add(field);
        }
        if (type.getSuperclass() != null) {
            fields = getAllFields(fields, type.getSuperclass());
        }
        return fields;
    }
    private static int[] GetColumnIndexs(Field[] objFields, Cursor cursor) {
        // The array has one slot more than there are fields; that last slot stays 0 and is never
        // read, because CreateObject loops only up to the field count.
        int[] arr = new int[objFields.length + 1];
        if (cursor != null)
            for (int i = 0; i <= objFields.length - 1; i++) {
                arr[i] = -1;
                try {
                    // getColumnIndex returns -1 when no column has this name, which CreateObject
                    // treats as leaving the field unset.
                    arr[i] = cursor.getColumnIndex(objFields[i].getName());
                } catch (Exception ex) {
                }
            }
        return arr;
    }

    private static void refCursorSetValueToMethod(Cursor cursor, Field[] objFields,int[] arr,Object objData,int i,Method objMethodSet) throws IllegalAccessException, InvocationTargetException
    {
        // Chooses the cursor getter by the field's exact type: int, long, String, byte[], boolean
        // and double; a boolean is true only when the stored integer is 1, so 0 or 2 both give
        // false. Any other type, including wrapper types such as Integer, passes null.
        objMethodSet.invoke(objData,
                objFields[i].getType().equals(int.class) ? cursor.getInt(arr[i]) :
                        objFields[i].getType().equals(long.class) ? cursor.getLong(arr[i]) :
                                objFields[i].getType().equals(String.class) ? cursor.getString(arr[i]) :
                                        objFields[i].getType().equals(byte[].class) ? cursor.getBlob(arr[i]) :
                                                objFields[i].getType().equals(boolean.class) ? cursor.getInt(arr[i]) == 1 :
                                                        objFields[i].getType().equals(double.class) ? cursor.getDouble(arr[i]) : null);
    }
    /**
     * Returns true only when the value read is null, meaning a NULL String or blob column, or a
     * field type outside the six handled; primitive reads are boxed, so they are never null.
     */
    private static boolean checkCursorValue(Cursor cursor,Field[] objFields,int[] arr,int i)
    {
        Object value = objFields[i].getType().equals(int.class) ? cursor.getInt(arr[i]) :
                objFields[i].getType().equals(long.class) ? cursor.getLong(arr[i]) :
                        objFields[i].getType().equals(String.class) ? cursor.getString(arr[i]) :
                                objFields[i].getType().equals(byte[].class) ? cursor.getBlob(arr[i]) :
                                        objFields[i].getType().equals(boolean.class) ? cursor.getInt(arr[i]) == 1 :
                                                objFields[i].getType().equals(double.class) ? cursor.getDouble(arr[i]) : null;
        if(value==null)
            return true;
        else
            return false;
    }
    private static Object CreateObject(Class<?> EntityClass, Cursor cursor, Field[] objFields, int[] arr) {
        Object objData = null;

        try {
            // Needs an accessible no-argument constructor; if that fails, the outer catch leaves
            // objData null.
            objData = EntityClass.newInstance();
            for (int i = 0; i < objFields.length; i++) {
                try {
                    // Setters are looked up as "set" + field name
                    Method objMethodSet = EntityClass.getMethod("set" + objFields[i].getName(), new Class[]{objFields[i].getType()});
                    // A -1 index means no column matched, so the field keeps whatever the
                    // constructor set.
                    if (arr[i] != -1) {
                        if(checkCursorValue(cursor, objFields, arr, i)){
                            // Wrapping null in an array passes one null argument rather than a
                            // null argument list; for a primitive parameter the call throws, and
                            // the inner catch skips the field.
                            objMethodSet.invoke(objData, new Object[]{null});
                        }else{
                            refCursorSetValueToMethod(cursor, objFields, arr, objData, i, objMethodSet);

                        }
                    }
                } catch (NoSuchMethodException ex) {
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
        return objData;
    }

    public static Object FillObject(Cursor cursor, Class<?> EntityClass) {
        Field[] objFields = GetFieldInfo(EntityClass);
        int[] arr = GetColumnIndexs(objFields, cursor);
        Object objData = null;

        // moveToFirst is false for an empty cursor, so the method then returns null.
        if (cursor != null && cursor.moveToFirst()) {
            objData = CreateObject(EntityClass, cursor, objFields, arr);
        }

        if (cursor != null) {
            // The cursor is closed whether or not a row was read, so callers cannot reuse it
            // afterwards.
            cursor.close();
        }

        return objData;
    }

    public static ArrayList FillCollection(Cursor cursor, Class<?> EntityClass) {
        ArrayList arrData = new ArrayList();
        // A null cursor yields an empty list.
        if (cursor == null) {
            return arrData;
        } else {
            Field[] objFields = GetFieldInfo(EntityClass);
            int[] arr = GetColumnIndexs(objFields, cursor);
            if (cursor.moveToFirst()) {
                // do-while because moveToFirst already positioned the cursor on the first row;
                // elements are null where object creation failed.
                do {
                    arrData.add(CreateObject(EntityClass, cursor, objFields, arr));
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            return arrData;
        }
    }
}
