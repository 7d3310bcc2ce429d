package X3

class A
