/*
 * Class with no fields or methods, so an instance carries only its type.
 */
package app.health.holder;

public class SimpleEvent
{
}
