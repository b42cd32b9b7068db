/*
 * Declares an empty public class with no fields or methods.
 */
package bean;

public class TeachVideoBean {
}
