/*
 * Empty class with no fields or methods.
 */
package cub.tireinsight;

public class Element {
}
