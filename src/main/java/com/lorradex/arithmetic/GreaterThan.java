/*
 * Evaluates left greater than right across mixed numeric types. The left operand may be any
 * Object, while the right must be a Number. greaterThan dispatches on the left operand's runtime
 * type, and each helper dispatches on the right's, so the comparison runs in the wider primitive
 * type. A String on the left is parsed first. The result is a boxed Boolean, or null after
 * ErrorReporter.report when a type or string is not supported.
 */
package com.lorradex.arithmetic;

import reporting.ErrorReporter;

@com.lorradex.meta.ClassTag(values = {0, 1, 631, 8})
public class GreaterThan {

    // Long 3 greater than Float 2.5 converts the long to float and returns Boolean true.
    private static Object greaterThanLong(long left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left>r.intValue();
        if(r instanceof Long)
            return left>r.longValue();
        if(r instanceof Float)
            return left>r.floatValue();
        if(r instanceof Double)
            return left>r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object greaterThanInt(int left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left>r.intValue();
        if(r instanceof Long)
            return left>r.longValue();
        if(r instanceof Float)
            return left>r.floatValue();
        if(r instanceof Double)
            return left>r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // Float 2.5 against Integer 2 compares in float and is true. A NaN on either side makes the
    // result false.
    private static Object greaterThanFloat(float left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left>r.intValue();
        if(r instanceof Long)
            return left>r.longValue();
        if(r instanceof Float)
            return left>r.floatValue();
        if(r instanceof Double)
            return left>r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    private static Object greaterThanDouble(double left,Number r){
        if(r instanceof Integer||r instanceof  Short||r instanceof  Byte)
            return left>r.intValue();
        if(r instanceof Long)
            return left>r.longValue();
        if(r instanceof Float)
            return left>r.floatValue();
        if(r instanceof Double)
            return left>r.doubleValue();
        ErrorReporter.report(r.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }

    // The Integer, Short and Byte branch casts to Number because it covers three classes. The
    // other branches cast to their exact wrapper type.
    public static Object greaterThan(Object l,Number r){
        if(l instanceof Integer||l instanceof  Short||l instanceof  Byte)
            return greaterThanInt(((Number) l).intValue(),r);
        if(l instanceof Long)
            return greaterThanLong(((Long)l).longValue(),r);
        if(l instanceof Float)
            return greaterThanFloat(((Float)l).floatValue(),r);
        if(l instanceof Double)
            return greaterThanDouble(((Double)l).doubleValue(),r);
        // Numeric strings are compared as float
        if(l instanceof String){
            try{
                // Float.parseFloat accepts surrounding whitespace and forms such as "NaN" or
                // "Infinity". So " 2.5 " against Integer 2 gives true, and "NaN" gives false
                // against every right operand.
                float lf=Float.parseFloat((String) l);
                return greaterThanFloat(lf,r);
            }catch (NumberFormatException e){
                // An unparseable string such as "abc" is reported with java.lang.String as the
                // class name and gives null, the same as an unsupported type.
                ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
                return  null;
            }
        }
        // Reached for any left value that is neither a listed number nor a String, such as a
        // BigDecimal. A null left value throws NullPointerException at getClass().
        ErrorReporter.report(l.getClass().getName()+"This type of addition operation is not supported");
        return null;
    }
}
