package cube.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field stored in a column.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name();

    /**
     * Column type and constraints written into CREATE TABLE after the converter's type, e.g.
     * "NOT NULL"; empty for none.
     */
    String type() default "";

    boolean primaryKey() default false;

    boolean autoIncrement() default false;
}
