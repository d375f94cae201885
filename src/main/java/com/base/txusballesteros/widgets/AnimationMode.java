/*
 * Package-private, so only this package can use it; LINEAR is its only value.
 */
package com.base.txusballesteros.widgets;

/**
 * How an arc is animated: LINEAR draws it growing from its start; ArcAnimatorFactory gives any
 * other mode the sweep animator.
 */
enum AnimationMode {
    LINEAR
}
