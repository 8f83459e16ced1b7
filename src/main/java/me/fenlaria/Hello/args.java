package me.fenlaria.Hello;

/**
 * Declares no fields or methods, so it carries no state.
 */
public class args {

}
