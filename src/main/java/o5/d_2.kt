package o5

class d_2
