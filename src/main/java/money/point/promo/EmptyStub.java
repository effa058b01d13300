/*
 * Declares a public class with no fields, methods or constructors.
 */
package money.point.promo;

public class EmptyStub {
}
