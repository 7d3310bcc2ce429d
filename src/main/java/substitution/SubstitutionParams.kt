/*
 * An empty class: instances hold no state and define no behavior.
 */
package substitution

class SubstitutionParams
